package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

/**
 * Stand-in for Forge's EntityJoinLevelEvent: posted when an entity is added to a level.
 */
public class EntityJoinLevelEvent {
    private final Entity entity;

    /**
     * Forge's also carries the level.
     */
    public EntityJoinLevelEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
