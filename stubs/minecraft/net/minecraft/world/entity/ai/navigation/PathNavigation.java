package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's PathNavigation: remembers where it is headed until stopped.
 */
public class PathNavigation {
    private Vec3 destination;

    public boolean m_26519_(double x, double y, double z, double speed) {
        destination = new Vec3(x, y, z);
        return true;
    }

    public boolean m_26571_() {
        return destination == null;
    }

    public void m_26573_() {
        destination = null;
    }
}
