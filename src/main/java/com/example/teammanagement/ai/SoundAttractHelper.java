/*
 * Routes optional calls into SoundAttract classes that are looked up by reflection, and returns a
 * caller-supplied fallback whenever a method is missing, throws, or returns an unexpected type.
 * Lookups happen lazily, once per class load, under the class lock using double-checked volatile
 * flags: resolveIfNeeded finds the detection, FOV and line-of-sight methods,
 * ensureQuantifiedResolved finds a static register(String) hook, and resolveStealthConfig reads
 * two config integers. Every reflected detection call runs through
 * callWithSoundAttractQuantifiedContext, which registers "soundattract" before the action and
 * "teammanagement" after it. The stealth interval and grace values stay at 40 and 100 ticks when
 * the config can't be read.
 */
package com.example.teammanagement.ai;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Helper class to interact with SoundAttract mod's public API via reflection.
 * This class contains references to SoundAttract API methods.
 */
public class SoundAttractHelper {

    private static final String TM_MOD_ID = "teammanagement";
    private static final String SA_MOD_ID = "soundattract";
    // Reflection handles (avoid hard dependency on SoundAttract if public API symbols are not present)
    private static volatile boolean resolved = false;
    /**
     * A null handle means the method was not found, and the public wrapper then returns its
     * fallback.
     */
    private static java.lang.reflect.Method mCanDetectPlayer = null;
    private static java.lang.reflect.Method mIsTargetInFov = null;
    private static java.lang.reflect.Method mGetRealisticStealthDetectionRangeMob = null;
    private static java.lang.reflect.Method mGetRealisticStealthDetectionRangePlayer = null;
    private static java.lang.reflect.Method mHasSmartLineOfSight = null;

    private static volatile boolean quantifiedResolved = false;
    private static java.lang.reflect.Method mQuantifiedRegister = null;

    private static volatile boolean stealthConfigResolved = false;
    /**
     * These defaults survive when the config class, its COMMON field or the named entries can't be
     * read.
     */
    private static int cachedStealthInterval = 40;
    private static int cachedStealthGraceTicks = 100;

    private static void resolveIfNeeded() {
        if (resolved) {
            return;
        }
        // Each lookup has its own try, so one missing class leaves the other handles intact. In
        // the first block, a missing canMobDetectPlayer also skips the Mob-target range lookup,
        // because it throws first.
        synchronized (SoundAttractHelper.class) {
            if (resolved) return;
            try {
                Class<?> cStealth = Class.forName("com.example.soundattract.event.StealthDetectionEvents");
                mCanDetectPlayer = cStealth.getMethod("canMobDetectPlayer", Mob.class, Player.class);
                mGetRealisticStealthDetectionRangeMob = cStealth.getMethod("getRealisticStealthDetectionRange", Mob.class, Mob.class, Level.class);
            } catch (Throwable ignored) {}
            try {
                Class<?> cStealth = Class.forName("com.example.soundattract.event.StealthDetectionEvents");
                mGetRealisticStealthDetectionRangePlayer = cStealth.getMethod("getRealisticStealthDetectionRange", Player.class, Mob.class, Level.class);
            } catch (Throwable ignored) {}
            try {
                Class<?> cFov = Class.forName("com.example.soundattract.event.FovEvents");
                mIsTargetInFov = cFov.getMethod("isTargetInFov", Mob.class, Entity.class, boolean.class);
                // The nested try keeps mIsTargetInFov set even when hasSmartLineOfSight is absent.
                try {
                    mHasSmartLineOfSight = cFov.getMethod("hasSmartLineOfSight", Mob.class, Entity.class);
                } catch (Throwable ignored) {
                }
            } catch (Throwable ignored) {}
            try {
                // OptimizedLOS.canSee is tried only when FovEvents supplied no line-of-sight
                // method.
                if (mHasSmartLineOfSight == null) {
                    Class<?> cLos = Class.forName("com.example.soundattract.los.OptimizedLOS");
                    mHasSmartLineOfSight = cLos.getMethod("canSee", Mob.class, Entity.class);
                }
            } catch (Throwable ignored) {
            }
            // This is set even if every lookup failed, so a missing SoundAttract is never retried
            // later.
            resolved = true;
        }
    }

    /**
     * Returns whether the register hook exists. A failed lookup is cached as null, so later calls
     * return false without reflecting again.
     */
    private static boolean ensureQuantifiedResolved() {
        if (quantifiedResolved) {
            return mQuantifiedRegister != null;
        }
        synchronized (SoundAttractHelper.class) {
            if (quantifiedResolved) {
                return mQuantifiedRegister != null;
            }
            try {
                Class<?> api = Class.forName("org.admany.quantified.api.QuantifiedAPI");
                mQuantifiedRegister = api.getMethod("register", String.class);
            } catch (Throwable ignored) {
                mQuantifiedRegister = null;
            }
            quantifiedResolved = true;
            return mQuantifiedRegister != null;
        }
    }

    private static void quantifiedRegister(String modId) {
        if (!ensureQuantifiedResolved()) {
            return;
        }
        try {
            mQuantifiedRegister.invoke(null, modId);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs the action with "soundattract" registered and re-registers "teammanagement" in finally,
     * so the switch back happens even if the action throws. It restores the fixed TM id rather
     * than whatever was registered before. Without the hook, the action simply runs, and a null
     * action returns null.
     */
    private static <T> T callWithSoundAttractQuantifiedContext(java.util.function.Supplier<T> action) {
        if (action == null) {
            return null;
        }
        if (!ensureQuantifiedResolved()) {
            return action.get();
        }
        quantifiedRegister(SA_MOD_ID);
        try {
            return action.get();
        } finally {
            quantifiedRegister(TM_MOD_ID);
        }
    }

    /**
     * Determines whether the mob can detect the player using SoundAttract's detection logic.
     * Spectators and creative players are never detected; falls back to the provided fallback
     * if SoundAttract isn't available.
     */
    public static boolean canMobDetectPlayer(Mob mob, Player player, java.util.function.Supplier<Boolean> fallback) {
        // Players matching m_5833_() or m_7500_() return false before any reflection, and the
        // fallback is not consulted.
        if (player.m_5833_() || player.m_7500_()) {
            return false;
        }
        resolveIfNeeded();
        if (mCanDetectPlayer != null) {
            try {
                // The lambda turns any invocation failure into null, and the instanceof test below
                // then sends null or non-Boolean results to the fallback.
                Object result = callWithSoundAttractQuantifiedContext(() -> {
                    try {
                        return mCanDetectPlayer.invoke(null, mob, player);
                    } catch (Throwable ignored) {
                        return null;
                    }
                });
                if (result instanceof Boolean b) {
                    return b;
                }
            } catch (Throwable ignored) {}
        }
        return fallback.get();
    }

    /**
     * Checks whether a target is within the mob's field of view via SoundAttract.
     * Returns fallback if SoundAttract isn't available.
     */
    public static boolean isTargetInFov(Mob looker, LivingEntity target, boolean checkObstructions, java.util.function.Supplier<Boolean> fallback) {
        resolveIfNeeded();
        if (mIsTargetInFov != null) {
            try {
                Object result = callWithSoundAttractQuantifiedContext(() -> {
                    try {
                        return mIsTargetInFov.invoke(null, looker, target, checkObstructions);
                    } catch (Throwable ignored) {
                        return null;
                    }
                });
                if (result instanceof Boolean b) {
                    return b;
                }
            } catch (Throwable ignored) {}
        }
        return fallback.get();
    }

    /**
     * Picks the overload by runtime type: a Player uses the Player overload and a Mob uses the Mob
     * overload. Any other LivingEntity, or a missing overload, leaves m null and returns the
     * fallback.
     */
    public static double getRealisticStealthDetectionRange(LivingEntity target, Mob looker, Level level, java.util.function.Supplier<Double> fallback) {
        resolveIfNeeded();

        java.lang.reflect.Method m = null;
        Object[] args = null;
        if (target instanceof Player player) {
            if (mGetRealisticStealthDetectionRangePlayer != null) {
                m = mGetRealisticStealthDetectionRangePlayer;
                args = new Object[] { player, looker, level };
            }
        } else if (target instanceof Mob mobTarget) {
            if (mGetRealisticStealthDetectionRangeMob != null) {
                m = mGetRealisticStealthDetectionRangeMob;
                args = new Object[] { mobTarget, looker, level };
            }
        }

        if (m != null) {
            // The lambda needs effectively final copies of the chosen method and arguments.
            final java.lang.reflect.Method mFinal = m;
            final Object[] argsFinal = args;
            try {
                Object result = callWithSoundAttractQuantifiedContext(() -> {
                    try {
                        return mFinal.invoke(null, argsFinal);
                    } catch (Throwable ignored) {
                        return null;
                    }
                });
                // Reflection boxes a primitive double return as Double, so this accepts that
                // result; anything else, including null from a failed call, goes to the fallback.
                if (result instanceof Double d) {
                    return d;
                }
            } catch (Throwable ignored) {
            }
        }

        return fallback.get();
    }

    public static boolean hasSmartLineOfSight(Mob looker, Entity target, java.util.function.Supplier<Boolean> fallback) {
        resolveIfNeeded();
        if (mHasSmartLineOfSight != null) {
            try {
                Object result = callWithSoundAttractQuantifiedContext(() -> {
                    try {
                        return mHasSmartLineOfSight.invoke(null, looker, target);
                    } catch (Throwable ignored) {
                        return null;
                    }
                });
                if (result instanceof Boolean b) {
                    return b;
                }
            } catch (Throwable ignored) {
            }
        }
        return fallback.get();
    }

    public static boolean isAvailable() {
        resolveIfNeeded();
        // Only these three handles count as availability; the two range methods are ignored.
        return mCanDetectPlayer != null || mIsTargetInFov != null || mHasSmartLineOfSight != null;
    }

    public static int getStealthCheckIntervalTicks() {
        resolveStealthConfig();
        // Clamped to at least 1, so a configured 0 becomes 1.
        return Math.max(1, cachedStealthInterval);
    }

    public static int getStealthGracePeriodTicks() {
        resolveStealthConfig();
        // Clamped to zero or more, so a configured -5 becomes 0.
        return Math.max(0, cachedStealthGraceTicks);
    }

    private static void resolveStealthConfig() {
        if (stealthConfigResolved) {
            return;
        }
        synchronized (SoundAttractHelper.class) {
            if (stealthConfigResolved) {
                return;
            }
            // Reads the public static COMMON field, then its named public fields, keeping the
            // current cached value for any entry that can't be read.
            try {
                Class<?> cfgCls = Class.forName("com.example.soundattract.config.SoundAttractConfig");
                Object common = cfgCls.getField("COMMON").get(null);
                if (common != null) {
                    cachedStealthInterval = extractIntConfig(common, "stealthCheckInterval", cachedStealthInterval);
                    cachedStealthGraceTicks = extractIntConfig(common, "stealthGracePeriodTicks", cachedStealthGraceTicks);
                }
            } catch (Throwable ignored) {
            } finally {
                // Set in finally, so a failed read is not retried and the defaults stay.
                stealthConfigResolved = true;
            }
        }
    }

    /**
     * Expects the field value to expose a public no-arg get() returning a Number. For example, an
     * Integer 60 gives 60, while a non-Number, a null field or any reflection failure gives the
     * fallback.
     */
    private static int extractIntConfig(Object common, String fieldName, int fallback) {
        if (common == null || fieldName == null) {
            return fallback;
        }
        try {
            Object valueObj = common.getClass().getField(fieldName).get(common);
            if (valueObj == null) {
                return fallback;
            }
            try {
                java.lang.reflect.Method mGet = valueObj.getClass().getMethod("get");
                Object val = mGet.invoke(valueObj);
                return (val instanceof Number num) ? num.intValue() : fallback;
            } catch (Throwable ignored) {
            }
        } catch (Throwable ignored) {
        }
        return fallback;
    }

}
