package com.example.teammanagement.orders;

import com.example.teammanagement.team.TeamManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * Each team's latest ping of an enemy: who, where, and when.
 */
public final class TeamPingManager {
    private TeamPingManager() {}
    public static final long PING_LIFETIME_TICKS = 200;
    private static final Map<Integer, Ping> PINGS = new ConcurrentHashMap<>();

    /** A ping on a target, where it was at the game time it was made. */
    public record Ping(UUID target, Vec3 position, long gameTime) {}

    /** Pings the mob's target for its team, unless the team already has a fresh ping on it. */
    public static void mobPingSmart(Mob mob, LivingEntity target) {
        int teamId = TeamManager.getTeamId(mob.m_20148_());
        long now = mob.m_9236_().m_46467_();
        Ping current = getPing(teamId, now);
        if (current != null && current.target().equals(target.m_20148_())) {
            return;
        }
        PINGS.put(teamId, new Ping(target.m_20148_(), target.m_20182_(), now));
    }

    /** The team's ping at game time {@code now}, or null when it has none that is fresh. */
    public static Ping getPing(int teamId, long now) {
        Ping ping = PINGS.get(teamId);
        if (ping != null && now - ping.gameTime() > PING_LIFETIME_TICKS) {
            PINGS.remove(teamId, ping);
            return null;
        }
        return ping;
    }
}
