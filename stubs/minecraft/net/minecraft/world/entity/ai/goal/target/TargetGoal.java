package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Stand-in for Minecraft's TargetGoal: keeps its mob's target while it lives, clears it on stop.
 */
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;

    protected TargetGoal(Mob mob) {
        this.f_26135_ = mob;
    }

    @Override
    public boolean m_8045_() {
        // Minecraft's also checks range, team and sight.
        LivingEntity target = f_26135_.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
    }

    /** The follow range, Minecraft's default for a mob. */
    protected double m_7623_() {
        return 16.0;
    }
}
