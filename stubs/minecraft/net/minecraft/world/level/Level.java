/*
 * Ticks only advance time and run mob selectors, and a join event's cancellation is ignored,
 * unlike Forge's server level.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * Stand-in for Minecraft's (server) Level: holds its entities and game time; a tick runs each mob's selectors.
 */
public class Level {
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public long m_46467_() {
        return gameTime;
    }

    public Iterable<Entity> m_8583_() {
        return entities;
    }

    public List<Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p) {
                players.add(p);
            }
        }
        return players;
    }

    public boolean m_7967_(Entity entity) {
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity));
        return entities.add(entity);
    }

    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        for (Entity e : entities) {
            if (e instanceof Mob mob) {
                mob.f_21346_.m_25373_();
                mob.f_21345_.m_25373_();
            }
        }
    }
}
