/*
 * Concrete and built from a level alone, unlike Minecraft's abstract Mob, whose constructor also
 * takes an entity type.
 */
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's Mob: goal and target selectors, a target, aggression and navigation.
 */
public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    private boolean aggressive;

    public Mob(Level level) {
        super(level);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public boolean m_5912_() {
        return aggressive;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }
}
