/*
 * Checks that a scared melee team mob gives up a suppression dummy it attacks, losing target,
 * aggression and path, while a ranged, a teamless or an unscared mob keeps it.
 */
package com.example.teammanagement;

import static com.example.teammanagement.TestWorld.newTeam;
import static com.example.teammanagement.team.TeamRole.MEMBER;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fear_of_sound.ai.FearGoal;
import com.example.teammanagement.util.SuppressionDummyUtil;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class TeamFearSuppressionGoalTest {

    /**
     * Exists only to carry the RangedAttackMob marker.
     */
    static final class Archer extends Mob implements RangedAttackMob {
        Archer(Level level) {
            super(level);
        }
    }

    /** The mob, maybe scared, joins a team, targets a suppression dummy while aggressive and moving; two ticks. */
    private static <T extends Mob> T run(TestWorld w, T mob, int team, boolean scared) {
        FearGoal fear = new FearGoal();
        if (scared) {
            // 100 ticks of fear outlast the two-tick run, so the stub FearGoal stays usable
            // throughout.
            fear.scare(100);
        }
        mob.f_21345_.m_25352_(0, fear);
        w.add(mob, team, MEMBER, 0, 0);
        // -(team+1) is negative for every team id used here (-1 for team 0), so the dummy is never
        // the mob's teammate.
        w.add(new Mob(w.level), -(team + 1), MEMBER, 0, 4).m_20049_(SuppressionDummyUtil.TAG);
        // 20 blocks away, inside the 64-block range, so targeting is not left to vanilla goals.
        w.add(new Player(w.level), 0, MEMBER, 0, -20);
        mob.m_21561_(true);
        // Aggression and a path toward the dummy are set so the first test can see both reset.
        mob.m_21573_().m_26519_(0, 0, 4, 1.0);
        w.tick(2);
        return mob;
    }

    @Test
    void scaredMeleeTeamMobDropsSuppressionDummy() {
        TestWorld w = new TestWorld();
        Mob mob = run(w, new Mob(w.level), newTeam(), true);
        assertNull(mob.m_5448_());
        assertFalse(mob.m_5912_());
        assertTrue(mob.m_21573_().m_26571_());
    }

    @Test
    void rangedTeamlessOrUnscaredMobsKeepTheDummy() {
        TestWorld w = new TestWorld();
        assertNotNull(run(w, new Archer(w.level), newTeam(), true).m_5448_());
        w = new TestWorld();
        assertNotNull(run(w, new Mob(w.level), 0, true).m_5448_());
        w = new TestWorld();
        assertNotNull(run(w, new Mob(w.level), newTeam(), false).m_5448_());
    }
}
