package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's Entity (not the real game): an id, tags, a level, a place and a yaw.
 */
public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;

    public Entity(Level level) {
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public boolean m_20049_(String tag) {
        return tags.add(tag);
    }

    public Level m_9236_() {
        return level;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 m_20182_() {
        return position;
    }

    /** Sets the yaw in degrees; 0 faces +z, 90 faces -x. */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(other.position.m_82546_(position).m_82556_());
    }

    public Vec3 m_20252_(float partialTicks) {
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
    }

    public Vec3 m_20299_(float partialTicks) {
        return new Vec3(position.f_82479_, position.f_82480_ + 1.62, position.f_82481_);
    }

    /** Nothing dies in this stand-in. */
    public boolean m_6084_() {
        return true;
    }
}
