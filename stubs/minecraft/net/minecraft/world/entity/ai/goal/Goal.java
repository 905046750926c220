package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * Stand-in for Minecraft's Goal: a piece of mob AI that can be used, continued, started, ticked and stopped.
 */
public abstract class Goal {
    public abstract boolean m_8036_();

    public boolean m_8045_() {
        return m_8036_();
    }

    public void m_8056_() {
    }

    public void m_8037_() {
    }

    public void m_8041_() {
    }

    /** Flags are not weighed in this stand-in. */
    public void m_7021_(EnumSet<Flag> flags) {
    }

    /** What a goal takes hold of. */
    public enum Flag {
        MOVE, LOOK
    }
}
