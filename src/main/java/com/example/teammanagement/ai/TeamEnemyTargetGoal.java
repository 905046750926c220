/*
 * Chooses the nearest LivingEntity target through a predicate that applies team rules (team ids,
 * where 0 means no team, alliances, secret hostility, raid-prep hold and lookout assignment) and
 * then stealth and field-of-view checks via SoundAttractHelper and DetectionUtil. Once the
 * superclass m_8056_ has run, it may raise a team ping about the chosen target, gated by config,
 * team order and role.
 */
package com.example.teammanagement.ai;

import com.example.teammanagement.alliance.AllianceManager;
import com.example.teammanagement.config.TeamConfig;
import com.example.teammanagement.integration.RaidPrepHold;
import com.example.teammanagement.orders.LookoutManager;
import com.example.teammanagement.orders.TeamOrders;
import com.example.teammanagement.orders.TeamPingManager;
import com.example.teammanagement.team.TeamManager;
import com.example.teammanagement.team.TeamRole;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;

public class TeamEnemyTargetGoal extends NearestAttackableTargetGoal<LivingEntity> {

    private static volatile boolean saResolved = false;
    private static java.lang.reflect.Method mCanDetectPlayer = null;
    private static java.lang.reflect.Method mIsTargetInFov = null;

    private static void resolveSA() {
        if (saResolved) {
            return;
        }
        synchronized (TeamEnemyTargetGoal.class) {
            if (saResolved) {
                return;
            }
            try {
                Class<?> cStealth = Class.forName("com.example.soundattract.event.StealthDetectionEvents");
                mCanDetectPlayer = cStealth.getMethod("canMobDetectPlayer", Mob.class, Player.class);
            } catch (Throwable ignored) {}
            try {
                Class<?> cFov = Class.forName("com.example.soundattract.event.FovEvents");
                mIsTargetInFov = cFov.getMethod("isTargetInFov", Mob.class, Entity.class, boolean.class);
            } catch (Throwable ignored) {}
            saResolved = true;
        }
    }

    /**
     * Checks on the owner's own state come first, so they reject every candidate. Exceptions from
     * the OffscreenAiUtil and tag checks are swallowed, and evaluation then continues.
     */
    private static Predicate<LivingEntity> makePredicate(Mob owner) {
        return target -> {
            try {
                if (OffscreenAiUtil.shouldUseVanillaTargeting(owner)) {
                    return false;
                }
            } catch (Throwable ignored) {}
            try {
                if (owner.m_19880_().contains("tm_reviving_lock")) {
                    return false;
                }
            } catch (Throwable ignored) {}

            // Block attacks if team is in RaidPrep hold (only EDGE members can fight)
            int myTeamEarly = TeamManager.getTeamId(owner.m_20148_());
            // A teamless owner (id 0) skips both the raid-prep hold and the lookout checks.
            if (myTeamEarly != 0) {
                if (RaidPrepHold.shouldSuppressAttacks(myTeamEarly)) {
                    TeamRole role = TeamManager.getRole(owner.m_20148_());
                    // While the hold is active, only the EDGE role gets past this point.
                    if (role != TeamRole.EDGE) {
                        return false;
                    }
                }
                // The EDGE assigned to a lookout order doesn't pick targets
                LookoutManager.LookoutOrder lookout = LookoutManager.get(myTeamEarly);
                if (lookout != null) {
                    try {
                        TeamRole role = TeamManager.getRole(owner.m_20148_());
                        // Only the EDGE whose UUID matches lookout.assigned is excluded; other
                        // members still target normally.
                        if (role == TeamRole.EDGE && lookout.assigned != null && lookout.assigned.equals(owner.m_20148_())) {
                            return false;
                        }
                    } catch (Throwable ignored) {}
                }
            }

            // Only consider living entities that aren't this owner.
            if (target == null || target == owner) return false;

            // --- Player targets ---
            if (target instanceof Player pl) {
                if (pl.m_5833_() || pl.m_7500_()) return false;

                int myTeam = TeamManager.getTeamId(owner.m_20148_());
                int playerTeam = TeamManager.getTeamId(pl.m_20148_());

                // With both teams set, allied teams attack only when secret-hostile, and the same
                // non-allied team never attacks. For example, myTeam 3 and playerTeam 0 skip both
                // branches and go on to the detection checks.
                if (myTeam != 0 && playerTeam != 0) {
                    // If we share an alliance, only attack if SECRET enemy
                    if (AllianceManager.isAllied(myTeam, playerTeam)) {
                        if (!AllianceManager.isSecretHostile(myTeam, playerTeam)) {
                            return false;
                        }
                    } else if (playerTeam == myTeam) {
                        return false;
                    }
                } else if (myTeam != 0 && playerTeam == myTeam) {
                    return false;
                }

                // First check: SoundAttract stealth detection
                boolean detected = SoundAttractHelper.canMobDetectPlayer(owner, pl, () -> true);
                if (!detected) return false;

                // Second check: FOV check
                try {
                    // An exception from the FOV check accepts the target, since detection already
                    // passed.
                    return DetectionUtil.isTargetInFov(owner, pl);
                } catch (Throwable ignored) {
                    // If FOV check fails, accept if SA detected
                    return true;
                }
            }

            // --- Fellow-mob targets ---
            if (target instanceof Mob other) {
                int myTeam = TeamManager.getTeamId(owner.m_20148_());
                int otherTeam = TeamManager.getTeamId(other.m_20148_());

                // A teamless owner may target teamed mobs, and a teamed owner ignores teamless
                // mobs. Otherwise equal ids are rejected: two teamless mobs (0 and 0) never fight,
                // while teams 2 and 5 go on to the alliance check.
                if (myTeam == 0 && otherTeam != 0) {
                    // allowed
                } else if (myTeam != 0 && otherTeam == 0) {
                    return false;
                } else {
                    if (otherTeam == myTeam) return false;
                }

                if (AllianceManager.isAllied(myTeam, otherTeam)) {
                    if (!AllianceManager.isSecretHostile(myTeam, otherTeam)) {
                        return false;
                    }
                }

                // SoundAttract FOV detection
                return SoundAttractHelper.isTargetInFov(owner, other, true, () -> true);
            }

            // Living targets that are neither a Player nor a Mob are never chosen.
            return false;
        };
    }

    public TeamEnemyTargetGoal(Mob mob) {
        // The predicate is built per mob, so the lambda captures this owner for its team and role
        // lookups.
        super(mob, LivingEntity.class, 0, false, false, makePredicate(mob));
    }

    /**
     * After the superclass runs, a ping is sent for f_26050_ unless one of these stops it, in
     * order: ping config off or unreadable, target null or failing m_6084_(), team id 0 or less,
     * order RETREAT or AMBUSH, or leader/edge-only config with another role. Failures while
     * reading the order or the role config do not block the ping.
     */
    @Override
    public void m_8056_() {
        super.m_8056_();

        try {
            if (!TeamConfig.COMMON.enableTeamPingSystem.get()) {
                return;
            }
        } catch (Throwable ignored) {
            return; // If we can't check config, skip ping creation
        }

        LivingEntity target = this.f_26050_;
        if (target == null || !target.m_6084_()) {
            return;
        }

        int teamId = TeamManager.getTeamId(this.f_26135_.m_20148_());
        if (teamId <= 0) return;

        try {
            TeamOrders.Order order = TeamOrders.getOrder(teamId);
            if (order == TeamOrders.Order.RETREAT || order == TeamOrders.Order.AMBUSH) {
                return; // Suppress NEW pings while retreating or in ambush
            }
        } catch (Throwable ignored) {

        }

        try {
            if (TeamConfig.COMMON.pingOnlyFromLeadersAndEdges.get()) {
                TeamRole role = TeamManager.getRole(this.f_26135_.m_20148_());
                if (role != TeamRole.LEADER && role != TeamRole.EDGE) {
                    return; // Only leaders and edges can ping enemies
                }
            }
        } catch (Throwable ignored) {}

        TeamPingManager.mobPingSmart(this.f_26135_, target);
    }
}
