/*
 * This stub ignores randomInterval, mustSee and mustReach, while Minecraft's goal uses them to
 * space out searches and to require sight and reach.
 */
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest living entity of its class that passes its predicate.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected LivingEntity f_26050_;
    private final Predicate<LivingEntity> selector;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob);
        this.f_26048_ = targetType;
        this.selector = selector;
    }

    @Override
    public boolean m_8036_() {
        f_26050_ = null;
        double nearest = m_7623_();
        for (Entity e : f_26135_.m_9236_().m_8583_()) {
            double distance = f_26135_.m_20270_(e);
            if (e != f_26135_ && f_26048_.isInstance(e) && e.m_6084_() && distance <= nearest
                    && selector.test((LivingEntity) e)) {
                nearest = distance;
                f_26050_ = (LivingEntity) e;
            }
        }
        return f_26050_ != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26050_);
    }
}
