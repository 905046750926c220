package com.example.teammanagement;

import com.example.teammanagement.team.TeamManager;
import com.example.teammanagement.team.TeamRole;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * A level for tests, with the mod constructed once, as Forge would; each test takes fresh team ids.
 */
final class TestWorld {
    /**
     * Ids start at 101 and never repeat; tests use 0 for no team.
     */
    private static final AtomicInteger TEAMS = new AtomicInteger(100);

    static {
        // Class initialisation runs once, so every TestWorld shares one mod instance.
        new TeamManagement();
    }

    final Level level = new Level();

    static int newTeam() {
        return TEAMS.incrementAndGet();
    }

    /** Puts the entity at (x, 0, z) in the team and adds it to the level; mobs face +z. */
    <T extends LivingEntity> T add(T entity, int team, TeamRole role, double x, double z) {
        // Position and team are set before m_7967_, whose join event may already read them.
        entity.m_6034_(x, 0, z);
        TeamManager.setTeam(entity.m_20148_(), team, role);
        level.m_7967_(entity);
        return entity;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.m_8793_(() -> true);
        }
    }
}
