package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Minecraft's GoalSelector: goals run in the order they were added; priorities and flags are not weighed.
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(goal));
    }

    public Set<WrappedGoal> m_148105_() {
        return availableGoals;
    }

    public void m_25373_() {
        for (WrappedGoal g : availableGoals) {
            if (g.m_7620_() && !g.m_26015_().m_8045_()) {
                g.m_8041_();
            }
        }
        for (WrappedGoal g : availableGoals) {
            if (!g.m_7620_() && g.m_26015_().m_8036_()) {
                g.m_8056_();
            }
        }
        for (WrappedGoal g : availableGoals) {
            if (g.m_7620_()) {
                g.m_26015_().m_8037_();
            }
        }
    }
}
