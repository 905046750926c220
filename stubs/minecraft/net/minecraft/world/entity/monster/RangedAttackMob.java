package net.minecraft.world.entity.monster;

/**
 * Stand-in for Minecraft's RangedAttackMob: marks a mob that attacks from range.
 */
public interface RangedAttackMob {
}
