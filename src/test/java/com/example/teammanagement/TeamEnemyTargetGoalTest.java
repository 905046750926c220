/*
 * Places team mobs and players, ticks once so target selectors run, and checks the pick: friends,
 * non-playing players and anyone behind are passed over, while a raid hold, a lookout order, a
 * reviving lock or no player within 64 blocks leaves a mob untargeted.
 */
package com.example.teammanagement;

import static com.example.teammanagement.TestWorld.newTeam;
import static com.example.teammanagement.team.TeamRole.EDGE;
import static com.example.teammanagement.team.TeamRole.LEADER;
import static com.example.teammanagement.team.TeamRole.MEMBER;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.teammanagement.alliance.AllianceManager;
import com.example.teammanagement.integration.RaidPrepHold;
import com.example.teammanagement.orders.LookoutManager;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class TeamEnemyTargetGoalTest {

    @Test
    void teamMobTargetsEnemyInFrontNotFriendsOrNonPlayingPlayers() {
        TestWorld w = new TestWorld();
        int team = newTeam();
        int ally = newTeam();
        int enemy = newTeam();
        AllianceManager.ally(team, ally);
        Mob mob = w.add(new Mob(w.level), team, LEADER, 0, 0);
        // Each closer candidate must be rejected: teammate at z=2, ally at 3, creative and
        // spectator players at 4 and 5, and the enemy at z=-3 behind the +z facing.
        w.add(new Mob(w.level), team, MEMBER, 0, 2);
        Mob allyMob = w.add(new Mob(w.level), ally, MEMBER, 0, 3);
        w.add(new Player(w.level), 0, MEMBER, 0, 4).creative = true;
        w.add(new Player(w.level), 0, MEMBER, 0, 5).spectator = true;
        w.add(new Player(w.level), enemy, MEMBER, 0, -3);
        Player foe = w.add(new Player(w.level), enemy, MEMBER, 0, 8);
        w.tick(1);
        assertSame(foe, mob.m_5448_());

        AllianceManager.setSecretHostile(team, ally);
        // A fresh mob, because the leader keeps foe while it lives; from (1,0,0) the ally mob is
        // about 3.2 blocks ahead, foe about 8.1.
        Mob traitor = w.add(new Mob(w.level), team, MEMBER, 1, 0);
        w.tick(1);
        assertSame(allyMob, traitor.m_5448_());
    }

    @Test
    void raidHoldLookoutRevivingAndNoPlayerNearStopTargeting() {
        TestWorld w = new TestWorld();
        int team = newTeam();
        int enemy = newTeam();
        RaidPrepHold.setHeld(team, true);
        Mob member = w.add(new Mob(w.level), team, MEMBER, 0, 0);
        Mob edge = w.add(new Mob(w.level), team, EDGE, 2, 0);
        Player foe = w.add(new Player(w.level), enemy, MEMBER, 1, 8);
        w.tick(1);
        assertNull(member.m_5448_());
        // The hold stops the member but not the EDGE.
        assertSame(foe, edge.m_5448_());

        RaidPrepHold.setHeld(team, false);
        LookoutManager.set(team, new LookoutManager.LookoutOrder(edge.m_20148_()));
        // A running target goal keeps a live target, so it is cleared here to see the lookout
        // order prevent a new pick.
        edge.m_6710_(null);
        w.tick(1);
        assertNull(edge.m_5448_());
        assertSame(foe, member.m_5448_());

        Mob reviving = w.add(new Mob(w.level), team, LEADER, -2, 0);
        // The lock tag alone keeps this leader untargeted, though foe is ahead.
        reviving.m_20049_("tm_reviving_lock");
        w.tick(1);
        assertNull(reviving.m_5448_());

        // A separate level, so only its own player counts; at 70 blocks it is past the 64-block
        // range.
        TestWorld far = new TestWorld();
        Mob lone = far.add(new Mob(far.level), team, MEMBER, 0, 0);
        far.add(new Mob(far.level), enemy, MEMBER, 0, 4);
        far.add(new Player(far.level), 0, MEMBER, 0, 70);
        far.tick(1);
        assertNull(lone.m_5448_());
    }
}
