package com.example.teammanagement.ai;

import com.example.teammanagement.team.TeamManager;
import com.example.teammanagement.util.SuppressionDummyUtil;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Centralized utilities for mob/player detection checks.
 */
public final class DetectionUtil {
    private DetectionUtil() {}
    /**
     * Both caches use the same owner/target keys, so the two answers must be stored separately.
     */
    private static final Map<DetectionKey, DetectionEntry> PLAYER_DETECTION_CACHE = new ConcurrentHashMap<>();
    private static final Map<DetectionKey, DetectionEntry> LOS_CACHE = new ConcurrentHashMap<>();
    private static volatile long lastSweepTick = Long.MIN_VALUE;

    /**
     * Smart line-of-sight check.
     * Works with all LivingEntity types, using specific logic for Mobs when available.
     *
     * @param looker The entity trying to see the target
     * @param target The entity being looked for
     * @return true if the looker can see the target with smart LOS rules
     */
    public static boolean hasSmartLineOfSight(LivingEntity looker, LivingEntity target) {
        if (looker == null || target == null) return false;

        // Mobs use the cached, mob-specific LOS check.
        if (looker instanceof Mob mob) {
            // The pattern variable has static type Mob, so this picks the cached Mob overload
            // rather than recursing.
            return hasSmartLineOfSight(mob, target);
        }

        // Fallback to vanilla LOS for generic LivingEntity pairs.
        try {
            return looker.m_142582_(target);
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Smart line-of-sight check from a mob, with results cached per owner/target pair.
     * 
     * @param owner The mob trying to see the target
     * @param target The entity being looked for
     * @return true if the mob can see the target with smart LOS rules
     */
    public static boolean hasSmartLineOfSight(Mob owner, LivingEntity target) {
        // If the target is a suppression dummy, ignore stealth/occlusion checks entirely.
        if (isSuppressionTarget(target, owner)) return true;

        boolean useCache = owner != null && owner.m_9236_() != null && target != null;
        int ttl = SoundAttractHelper.getStealthCheckIntervalTicks();
        // A ttl of 0 or less turns caching off for this call.
        DetectionKey key = useCache && ttl > 0 ? DetectionKey.of(owner, target) : null;
        if (key != null) {
            DetectionEntry cached = getValidEntry(LOS_CACHE, key, owner.m_9236_().m_46467_());
            if (cached != null) {
                return cached.result();
            }
        }

        boolean result = SoundAttractHelper.hasSmartLineOfSight(owner, target, () -> {
            try {
                return owner.m_142582_(target);
            } catch (Throwable ignored) {}
            return false;
        });
        if (key != null) {
            // The expiry is the current tick of the owner's level plus at least 1.
            long expiry = owner.m_9236_().m_46467_() + Math.max(1, ttl);
            LOS_CACHE.put(key, new DetectionEntry(result, expiry));
        }
        return result;
    }

    /**
     * Can this mob detect the player (line-of-sight + distance)?
     */
    public static boolean canDetectPlayer(Mob owner, Player player) {
        try {
            // If the offscreen check throws, the mob is treated as not using vanilla targeting and
            // detection goes on.
            if (OffscreenAiUtil.shouldUseVanillaTargeting(owner)) return false;
        } catch (Throwable ignored) {}

        // This runs before the cache lookup, so a player switching to spectator or creative is
        // ignored at once, not after the ttl.
        if (player.m_5833_() || player.m_7500_()) return false; // Ignore spectators and creative mode players

        boolean useCache = owner != null && owner.m_9236_() != null;
        int ttl = SoundAttractHelper.getStealthCheckIntervalTicks();
        DetectionKey key = useCache && ttl > 0 ? DetectionKey.of(owner, player) : null;
        if (key != null) {
            DetectionEntry cached = getValidEntry(PLAYER_DETECTION_CACHE, key, owner.m_9236_().m_46467_());
            if (cached != null) {
                return cached.result();
            }
        }

        boolean result = SoundAttractHelper.canMobDetectPlayer(owner, player, () -> {
            try {
                // A false line of sight rejects the player. If the check throws, only the distance
                // limit applies.
                if (!hasSmartLineOfSight(owner, player)) return false;
            } catch (Throwable ignored) {}

            // Fallback: fixed maximum detection distance.
            try {
                double d = owner.m_20270_(player);
                // The limit is inclusive: exactly 48.0 still counts as detected.
                return d <= 48.0;
            } catch (Throwable ignored) {}

            return false;
        });
        if (key != null) {
            long expiry = owner.m_9236_().m_46467_() + Math.max(1, ttl);
            PLAYER_DETECTION_CACHE.put(key, new DetectionEntry(result, expiry));
        }
        return result;
    }

    /**
     * Can this mob detect another mob (within its stealth detection range)?
     */
    public static boolean canDetectMob(Mob owner, Mob target) {
        try {
            if (OffscreenAiUtil.shouldUseVanillaTargeting(owner)) return false;
        } catch (Throwable ignored) {}

        try {
            if (owner.m_9236_() == null) return false;
            double range = SoundAttractHelper.getRealisticStealthDetectionRange(
                target, owner, owner.m_9236_(), () -> 0.0
            );
            // A range of 0 or less means the target cannot be detected at all.
            if (range <= 0.0) return false;
            double dist = owner.m_20270_(target);
            return dist <= range;
        } catch (Throwable ignored) {}

        return false;
    }

    /**
     * Returns the detection range limit for the target.
     */
    public static double getDetectionRange(Mob owner, LivingEntity target) {
        if (owner == null || target == null) return 0.0;
        try {
            if (OffscreenAiUtil.shouldUseVanillaTargeting(owner)) return 0.0;
        } catch (Throwable ignored) {}

        try {
            if (target instanceof Player pl) {
                double computed = SoundAttractHelper.getRealisticStealthDetectionRange(
                    pl, owner, owner.m_9236_(), () -> 0.0
                );
                if (computed <= 0.0) return 0.0;
                // A positive computed range is raised to at least 8, so 5 gives 8. A range of 0 or
                // less gives 0.
                return Math.max(8.0, computed);
            }
            if (target instanceof Mob mobTarget) {
                if (owner.m_9236_() == null) return 0.0;
                double range = SoundAttractHelper.getRealisticStealthDetectionRange(
                    mobTarget, owner, owner.m_9236_(), () -> 0.0
                );
                // There is no zero check here, so a computed range of 0 or less still returns 6.
                return Math.max(6.0, range);
            }
        } catch (Throwable ignored) {}
        return 0.0;
    }

    /**
     * Checks whether the target is within the owner's forward field-of-view cone.
     */
    public static boolean isTargetInFov(Mob owner, LivingEntity target) {
        // Suppression dummies always bypass FOV checks to ensure consistent detection.
        if (isSuppressionTarget(target, owner)) return true;

        try {
            // Unlike the detection checks, vanilla targeting passes the FOV test instead of
            // failing it.
            if (OffscreenAiUtil.shouldUseVanillaTargeting(owner)) return true;
        } catch (Throwable ignored) {}

        return SoundAttractHelper.isTargetInFov(owner, target, true, () -> {
            try {
                Vec3 look = owner.m_20252_(1.0f);
                Vec3 to = target.m_20299_(1.0f).m_82546_(owner.m_20299_(1.0f));
                // A target at the owner's eye position counts as in view. This also avoids
                // normalizing a zero-length vector.
                if (to.m_82556_() <= 1.0e-6) return true;
                look = look.m_82541_();
                to = to.m_82541_();
                double dot = look.m_82526_(to);
                // A dot product above 0.2 means the target lies within about 78 degrees either
                // side of the look direction.
                return dot > 0.2;
            } catch (Throwable ignored) {}
            // If the computation throws, the target counts as in view.
            return true;
        });
    }

    /**
     * Combined check: target must be detectable, in FOV, and have line-of-sight.
     * Suppression dummies always return true to ensure consistent detection.
     */
    public static boolean isSeenBy(Mob owner, LivingEntity attacker) {
        // Suppression dummies are always visible to bypass stealth/FOV checks.
        if (isSuppressionTarget(attacker, owner)) return true;

        if (attacker instanceof Player pl) {
            if (!canDetectPlayer(owner, pl)) return false;
            boolean fov = isTargetInFov(owner, attacker);
            boolean los = hasSmartLineOfSight(owner, attacker);
            return fov && los;
        }
        if (attacker instanceof Mob mobTarget) {
            if (!canDetectMob(owner, mobTarget)) return false;
            boolean fov = isTargetInFov(owner, attacker);
            boolean los = hasSmartLineOfSight(owner, attacker);
            return fov && los;
        }

        // Entities that are neither players nor mobs skip the range check and need only FOV and
        // line of sight.
        boolean fov = isTargetInFov(owner, attacker);
        boolean los = hasSmartLineOfSight(owner, attacker);
        return fov && los;
    }

    /**
     * Checks if the entity is a suppression dummy that should bypass stealth/FOV checks.
     * 
     * @param entity The entity to check
     * @param owner The entity that might detect it
     * @return true if the entity is a suppression dummy or belongs to the dummy team paired with the owner's team
     */
    private static boolean isSuppressionTarget(LivingEntity entity, Mob owner) {
        if (entity == null || owner == null) return false;
        // Check if entity is a suppression dummy using the utility class
        if (SuppressionDummyUtil.isSuppressionDummy(entity)) return true;
        // Otherwise check whether its team id is the negative dummy id derived from the owner's team
        int targetTeam = TeamManager.getTeamId(entity.m_20148_());
        int sourceTeam = TeamManager.getTeamId(owner.m_20148_());
        // A positive owner team n pairs with the dummy team -(n+1); team 3 pairs with -4.
        // Requiring n > 0 means team ids of 0 or below never pair with anything.
        if (sourceTeam > 0 && targetTeam == -(sourceTeam + 1)) {
            return true;
        }
        return false;
    }

    private static DetectionEntry getValidEntry(Map<DetectionKey, DetectionEntry> cache, DetectionKey key, long nowTick) {
        removeExpired(nowTick);
        DetectionEntry entry = cache.get(key);
        if (entry == null) return null;
        // Expiry is inclusive. An entry stored at tick 100 with a ttl of 20 expires at 120 and is
        // still returned at tick 120.
        if (nowTick <= entry.expiryTick()) return entry;
        // The two-argument remove drops the mapping only if it still holds this stale entry, so a
        // fresher answer put by another thread is kept.
        cache.remove(key, entry);
        return null;
    }

    /** Drops the expired answers of both caches, once a tick, so pairs that are never checked again don't stay. */
    private static void removeExpired(long nowTick) {
        // Each tick sweeps both caches at most once, whichever cache triggered it. The
        // Long.MIN_VALUE start makes the first call sweep.
        if (nowTick == lastSweepTick) return;
        lastSweepTick = nowTick;
        PLAYER_DETECTION_CACHE.values().removeIf(e -> nowTick > e.expiryTick());
        LOS_CACHE.values().removeIf(e -> nowTick > e.expiryTick());
    }

    private record DetectionEntry(boolean result, long expiryTick) {}

    private static final class DetectionKey {
        private final UUID ownerId;
        private final UUID targetId;
        private final int hash;

        private DetectionKey(UUID ownerId, UUID targetId) {
            this.ownerId = ownerId;
            this.targetId = targetId;
            // The hash is computed once because both ids are final. Order matters: (owner, target)
            // and (target, owner) are different keys, since seeing is one-way.
            this.hash = 31 * ownerId.hashCode() + targetId.hashCode();
        }

        /**
         * Returns null for a null entity, a null UUID or any exception; callers then skip the
         * cache and compute the answer fresh.
         */
        static DetectionKey of(LivingEntity owner, LivingEntity target) {
            if (owner == null || target == null) return null;
            try {
                UUID ownerUuid = owner.m_20148_();
                UUID targetUuid = target.m_20148_();
                if (ownerUuid == null || targetUuid == null) return null;
                return new DetectionKey(ownerUuid, targetUuid);
            } catch (Throwable ignored) {}
            return null;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DetectionKey that)) return false;
            return ownerId.equals(that.ownerId) && targetId.equals(that.targetId);
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }
}
