package com.example.soundattract.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for the SoundAttract mod's field-of-view checks (not that mod): a 120-degree view cone.
 */
public final class FovEvents {
    private FovEvents() {}
    private static final double MIN_DOT = 0.5;

    public static boolean isTargetInFov(Mob mob, Entity target, boolean checkObstructions) {
        Vec3 to = target.m_20299_(1.0f).m_82546_(mob.m_20299_(1.0f)).m_82541_();
        boolean inCone = mob.m_20252_(1.0f).m_82526_(to) > MIN_DOT;
        return inCone && (!checkObstructions || hasSmartLineOfSight(mob, target));
    }

    public static boolean hasSmartLineOfSight(Mob mob, Entity target) {
        return mob.m_142582_(target);
    }
}
