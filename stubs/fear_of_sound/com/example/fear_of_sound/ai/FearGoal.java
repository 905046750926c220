package com.example.fear_of_sound.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Stand-in for the Fear of Sound mod's FearGoal (not that mod): runs while its mob is scared, holding its movement and look, for the ticks it is given.
 */
public class FearGoal extends Goal {
    private int scaredTicks;

    public FearGoal() {
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public void scare(int ticks) {
        scaredTicks = ticks;
    }

    @Override
    public boolean m_8036_() {
        return scaredTicks > 0;
    }

    @Override
    public void m_8037_() {
        scaredTicks--;
    }
}
