package com.example.teammanagement.ai;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/**
 * Leaves targeting to vanilla goals for mobs that no player is near.
 */
public final class OffscreenAiUtil {
    private OffscreenAiUtil() {}
    private static final double PLAYER_RANGE = 64.0;

    public static boolean shouldUseVanillaTargeting(Mob mob) {
        for (Player player : mob.m_9236_().m_6907_()) {
            if (mob.m_20270_(player) <= PLAYER_RANGE) {
                return false;
            }
        }
        return true;
    }
}
