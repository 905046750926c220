package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's LivingEntity: no terrain, so line of sight is the same level within 128 blocks.
 */
public class LivingEntity extends Entity {
    public LivingEntity(Level level) {
        super(level);
    }

    /**
     * No block check, unlike Minecraft.
     */
    public boolean m_142582_(Entity other) {
        return other.m_9236_() == m_9236_() && m_20270_(other) <= 128.0;
    }
}
