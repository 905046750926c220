/*
 * Checks when acquiring an enemy player leaves a team ping: a leader under no order does; a
 * member, a retreat or ambush order, or a disabled ping system does not.
 */
package com.example.teammanagement;

import static com.example.teammanagement.TestWorld.newTeam;
import static com.example.teammanagement.team.TeamRole.LEADER;
import static com.example.teammanagement.team.TeamRole.MEMBER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.example.teammanagement.config.TeamConfig;
import com.example.teammanagement.orders.TeamOrders.Order;
import com.example.teammanagement.orders.TeamOrders;
import com.example.teammanagement.orders.TeamPingManager;
import com.example.teammanagement.orders.TeamPingManager.Ping;
import com.example.teammanagement.team.TeamRole;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class TeamPingManagerTest {
    /**
     * Set by pingAfterAcquiring and read by the assertions after it; each call overwrites both.
     */
    private Player foe;
    private int team;

    /** A team mob acquires an enemy player in front of it; returns its team's ping then. */
    private Ping pingAfterAcquiring(TeamRole role, Order order) {
        TestWorld w = new TestWorld();
        team = newTeam();
        // A fresh team id keeps orders from earlier calls from leaking in.
        TeamOrders.setOrder(team, order);
        Mob mob = w.add(new Mob(w.level), team, role, 0, 0);
        foe = w.add(new Player(w.level), newTeam(), MEMBER, 1, 6);
        w.tick(1);
        // Asserted first so a null ping can't come from having no target.
        assertNotNull(mob.m_5448_());
        return TeamPingManager.getPing(team, w.level.m_46467_());
    }

    @Test
    void leaderAcquiringAnEnemyPingsItWithItsPosition() {
        Ping ping = pingAfterAcquiring(LEADER, Order.NONE);
        assertEquals(foe.m_20148_(), ping.target());
        assertEquals(6.0, ping.position().f_82481_);
        // now minus gameTime is 201, just over the 200-tick lifetime; at +200 the ping would still
        // be returned.
        assertNull(TeamPingManager.getPing(team, ping.gameTime() + TeamPingManager.PING_LIFETIME_TICKS + 1));
    }

    @Test
    void noPingFromMemberUnderRetreatOrAmbushOrWhenDisabled() {
        assertNull(pingAfterAcquiring(MEMBER, Order.NONE));
        assertNull(pingAfterAcquiring(LEADER, Order.RETREAT));
        assertNull(pingAfterAcquiring(LEADER, Order.AMBUSH));
        // The setting is static, so finally restores it for later tests.
        TeamConfig.COMMON.enableTeamPingSystem.set(false);
        try {
            assertNull(pingAfterAcquiring(LEADER, Order.NONE));
        } finally {
            TeamConfig.COMMON.enableTeamPingSystem.set(true);
        }
    }
}
