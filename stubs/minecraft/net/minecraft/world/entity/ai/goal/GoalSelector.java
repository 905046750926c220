package net.minecraft.world.entity.ai.goal;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Minecraft's GoalSelector: goals are tried in the order they were added; a goal may start only if
 * each running goal that holds one of its flags has a higher priority number, and that goal is then stopped.
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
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
            if (!g.m_7620_() && canReplaceFlagHolders(g) && g.m_26015_().m_8036_()) {
                for (WrappedGoal holder : availableGoals) {
                    if (holder.m_7620_() && sharesFlag(holder, g)) {
                        holder.m_8041_();
                    }
                }
                g.m_8056_();
            }
        }
        for (WrappedGoal g : availableGoals) {
            if (g.m_7620_()) {
                g.m_26015_().m_8037_();
            }
        }
    }

    private boolean canReplaceFlagHolders(WrappedGoal g) {
        for (WrappedGoal holder : availableGoals) {
            // Priority alone decides here; Minecraft also refuses to replace a goal that is not
            // interruptable.
            if (holder.m_7620_() && sharesFlag(holder, g) && holder.m_26012_() <= g.m_26012_()) {
                return false;
            }
        }
        return true;
    }

    private static boolean sharesFlag(WrappedGoal a, WrappedGoal b) {
        return !Collections.disjoint(a.m_26015_().m_7684_(), b.m_26015_().m_7684_());
    }
}
