/*
 * Builds a small scene and prints what the team system made of it. Constructing the mod hooks its
 * join listener, then a player and six mobs with teams, roles, places and yaws are added to one
 * level, and m_8793_ runs five times. NAMES maps each UUID to a label so targets and pings print
 * as names, and MOBS keeps the mobs in insertion order for printing.
 */
package com.example.teammanagement.example;

import com.example.teammanagement.TeamManagement;
import com.example.teammanagement.alliance.AllianceManager;
import com.example.teammanagement.orders.TeamPingManager;
import com.example.teammanagement.team.TeamManager;
import com.example.teammanagement.team.TeamRole;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Example host run: starts the mod as Forge would, puts two teams, an ally and a stray mob near a player,
 * ticks the level and prints each mob's target and each team's ping.
 */
public final class TeamExample {
    private TeamExample() {}
    private static final Map<UUID, String> NAMES = new LinkedHashMap<>();
    private static final Map<String, Mob> MOBS = new LinkedHashMap<>();

    public static void main(String[] args) {
        // This comes first, so the mob-join listener is on the event bus before any entity is
        // added.
        new TeamManagement();
        Level level = new Level();
        Player player = new Player(level);
        player.m_6034_(0, 0, -8);
        level.m_7967_(player);
        NAMES.put(player.m_20148_(), "player");
        // Teams 1 and 3 become allies, and the order of the arguments does not matter. Team 2
        // stays hostile to both.
        AllianceManager.ally(1, 3);
        // yaw 0 faces +z, 180 faces -z
        mob(level, "red leader", 1, TeamRole.LEADER, 0, 0, 0);
        mob(level, "red member", 1, TeamRole.MEMBER, 2, 0, 0);
        mob(level, "blue leader", 2, TeamRole.LEADER, 0, 10, 180);
        mob(level, "blue edge", 2, TeamRole.EDGE, -3, 12, 180);
        mob(level, "green leader", 3, TeamRole.LEADER, 4, 4, 0);
        // Team 0 means no team, so this mob belongs to no team. It sits about 7.2 blocks from the
        // player at (0, 0, -8).
        mob(level, "stray", 0, TeamRole.MEMBER, 6, -4, 180);
        for (int i = 0; i < 5; i++) {
            // All output is read after these five rounds.
            level.m_8793_(() -> true);
        }
        MOBS.forEach((name, mob) -> {
            LivingEntity target = mob.m_5448_();
            // A target missing from NAMES prints as "null", not "none".
            System.out.printf("%-12s team %d %-6s target: %s%n", name, TeamManager.getTeamId(mob.m_20148_()),
                    TeamManager.getRole(mob.m_20148_()), target == null ? "none" : NAMES.get(target.m_20148_()));
        });
        // Only teams 1 to 3 are printed, so the stray's team 0 is skipped.
        for (int team = 1; team <= 3; team++) {
            // getPing removes and hides any ping more than 200 ticks older than the level's
            // current time.
            TeamPingManager.Ping ping = TeamPingManager.getPing(team, level.m_46467_());
            System.out.printf("team %d ping: %s%n", team, ping == null ? "none"
                    : NAMES.get(ping.target()) + " at " + ping.position() + ", tick " + ping.gameTime());
        }
    }

    /**
     * The team and role are recorded before the mob joins the level, so code run on join already
     * sees them.
     */
    private static void mob(Level level, String name, int team, TeamRole role, double x, double z, float yRot) {
        Mob mob = new Mob(level);
        mob.m_6034_(x, 0, z);
        mob.m_146922_(yRot);
        TeamManager.setTeam(mob.m_20148_(), team, role);
        level.m_7967_(mob);
        NAMES.put(mob.m_20148_(), name);
        // A repeated name would replace the earlier mob in the printout.
        MOBS.put(name, mob);
    }
}
