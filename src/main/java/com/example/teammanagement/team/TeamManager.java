package com.example.teammanagement.team;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which team each entity is in, and its role there. Team 0 is no team.
 */
public final class TeamManager {
    private TeamManager() {}
    private static final Map<UUID, Integer> TEAMS = new ConcurrentHashMap<>();
    private static final Map<UUID, TeamRole> ROLES = new ConcurrentHashMap<>();

    public static int getTeamId(UUID id) {
        return TEAMS.getOrDefault(id, 0);
    }

    public static TeamRole getRole(UUID id) {
        return ROLES.getOrDefault(id, TeamRole.MEMBER);
    }

    public static void setTeam(UUID id, int teamId, TeamRole role) {
        TEAMS.put(id, teamId);
        ROLES.put(id, role);
    }
}
