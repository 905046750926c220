package com.example.soundattract.event;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the SoundAttract mod's stealth detection (not that mod): fixed detection ranges and line of sight.
 */
public final class StealthDetectionEvents {
    private StealthDetectionEvents() {}
    private static final double PLAYER_RANGE = 24.0;
    private static final double MOB_RANGE = 16.0;

    public static boolean canMobDetectPlayer(Mob mob, Player player) {
        return mob.m_20270_(player) <= getRealisticStealthDetectionRange(player, mob, mob.m_9236_())
                && mob.m_142582_(player);
    }

    public static double getRealisticStealthDetectionRange(Mob target, Mob looker, Level level) {
        return MOB_RANGE;
    }

    public static double getRealisticStealthDetectionRange(Player target, Mob looker, Level level) {
        return PLAYER_RANGE;
    }
}
