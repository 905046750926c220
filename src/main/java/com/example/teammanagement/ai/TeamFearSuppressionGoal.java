/*
 * Defines a goal that claims no control flags and, for mobs with a team id above 0, stays running
 * while any running goal in f_21345_ has a class name matching the fear-of-sound pattern. On each
 * m_8037_ it clears the target of a non-ranged mob when that target is a suppression dummy, and
 * also calls m_21561_(false) and m_21573_().m_26573_().
 */
package com.example.teammanagement.ai;

import com.example.teammanagement.team.TeamManager;
import com.example.teammanagement.util.SuppressionDummyUtil;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;

/**
 * Runs while a fear_of_sound fear goal is active on a team mob; melee mobs drop
 * suppression-dummy targets meanwhile.
 */
public class TeamFearSuppressionGoal extends Goal {
    private final Mob mob;
    private boolean wasActive = false;

    public TeamFearSuppressionGoal(Mob mob) {
        this.mob = mob;
        // An empty flag set means this goal doesn't compete with other goals for movement, look or
        // target control.
        this.m_7021_(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean m_8036_() {
        // Only activate if mob has a team
        if (TeamManager.getTeamId(mob.m_20148_()) <= 0) {
            return false;
        }

        // Only activate while a fear_of_sound goal is running
        for (WrappedGoal wrapped : mob.f_21345_.m_148105_()) {
            if (wrapped.m_7620_()) {
                var g = wrapped.m_26015_();
                String name = g.getClass().getName();
                // Fear of Sound goal
                if (name.equals("com.example.fear_of_sound.ai.FearGoal") ||
                    (name.contains("fear_of_sound") && name.toLowerCase().contains("fear") && name.endsWith("Goal"))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // Continue as long as a fear goal is running
        for (WrappedGoal wrapped : mob.f_21345_.m_148105_()) {
            if (wrapped.m_7620_()) {
                var g = wrapped.m_26015_();
                String name = g.getClass().getName();
                // Fear of Sound goal
                if (name.equals("com.example.fear_of_sound.ai.FearGoal") ||
                    (name.contains("fear_of_sound") && name.toLowerCase().contains("fear") && name.endsWith("Goal"))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void m_8056_() {
        wasActive = true;
    }

    @Override
    public void m_8037_() {
        preventMeleeSuppressionTargeting();
    }

    @Override
    public void m_8041_() {
        wasActive = false;
    }

    private boolean isTeamManagementGoal(Goal goal) {
        if (goal instanceof TeamFearSuppressionGoal) return false;

        String packageName = goal.getClass().getPackage().getName();
        return packageName.startsWith("com.example.teammanagement.ai");
    }

    private void preventMeleeSuppressionTargeting() {
        // Mobs implementing RangedAttackMob keep suppression-dummy targets; only melee mobs drop
        // them.
        if (mob instanceof RangedAttackMob) {
            return;
        }

        LivingEntity target = mob.m_5448_();
        if (target == null) {
            return;
        }

        if (!SuppressionDummyUtil.isSuppressionDummy(target)) {
            return;
        }

        // Each of the following calls has its own try, so a failure in m_21561_ still lets the
        // navigation call below run.
        mob.m_6710_(null);

        try {
            mob.m_21561_(false);
        } catch (Throwable ignored) {
        }

        try {
            mob.m_21573_().m_26573_();
        } catch (Throwable ignored) {
        }
    }
}
