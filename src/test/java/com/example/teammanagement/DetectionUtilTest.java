/*
 * Checks DetectionUtil's fallback on a mob at the origin facing +z: players ahead within 48 blocks
 * are seen, dummies always are, cached answers outlive a move until the stealth interval passes,
 * and expired entries are later dropped.
 */
package com.example.teammanagement;

import static com.example.teammanagement.team.TeamRole.MEMBER;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.teammanagement.ai.DetectionUtil;
import com.example.teammanagement.ai.SoundAttractHelper;
import com.example.teammanagement.util.SuppressionDummyUtil;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

/** Detection without SoundAttract: DetectionUtil's own fallbacks. */
class DetectionUtilTest {

    @Test
    void playerInFrontWithin48BlocksIsSeenNotBehindOrBeyond() {
        TestWorld w = new TestWorld();
        Mob mob = w.add(new Mob(w.level), 0, MEMBER, 0, 0);
        // Straight ahead at distance 40, inside 48; the look (0,0,1) dotted with the direction
        // (0,0,1) gives 1.
        assertTrue(DetectionUtil.isSeenBy(mob, w.add(new Player(w.level), 0, MEMBER, 0, 40)));
        // Only 10 blocks away, but the dot is -1, below the 0.2 cone.
        assertFalse(DetectionUtil.isSeenBy(mob, w.add(new Player(w.level), 0, MEMBER, 0, -10)));
        assertFalse(DetectionUtil.isSeenBy(mob, w.add(new Player(w.level), 0, MEMBER, 0, 50)));
    }

    @Test
    void dummyIsAlwaysSeenAndACachedAnswerLastsTheCheckInterval() {
        TestWorld w = new TestWorld();
        Mob mob = w.add(new Mob(w.level), 0, MEMBER, 0, 0);
        // Placed 100 blocks behind, so the tag alone makes it seen.
        Mob dummy = w.add(new Mob(w.level), 0, MEMBER, 0, -100);
        dummy.m_20049_(SuppressionDummyUtil.TAG);
        assertTrue(DetectionUtil.isSeenBy(mob, dummy));

        Player player = w.add(new Player(w.level), 0, MEMBER, 0, 10);
        assertTrue(DetectionUtil.isSeenBy(mob, player));
        // At z=60 the player is out of range, yet the next check returns the answer cached at
        // z=10.
        player.m_6034_(0, 0, 60);
        assertTrue(DetectionUtil.isSeenBy(mob, player));
        // One tick past the interval, so the cached answer has expired.
        w.tick(SoundAttractHelper.getStealthCheckIntervalTicks() + 1);
        assertFalse(DetectionUtil.isSeenBy(mob, player));
    }

    @Test
    void expiredAnswersOfPairsNotCheckedAgainAreDropped() throws ReflectiveOperationException {
        TestWorld w = new TestWorld();
        Mob mob = w.add(new Mob(w.level), 0, MEMBER, 0, 0);
        for (int x = 1; x <= 3; x++) {
            DetectionUtil.isSeenBy(mob, w.add(new Player(w.level), 0, MEMBER, x, 10));
        }
        int players = cacheSize("PLAYER_DETECTION_CACHE");
        int sight = cacheSize("LOS_CACHE");
        w.tick(SoundAttractHelper.getStealthCheckIntervalTicks() + 1);
        DetectionUtil.isSeenBy(mob, w.add(new Player(w.level), 0, MEMBER, 0, 20));
        // The fourth player's check adds its own entry, so a smaller size means expired entries of
        // the three unqueried pairs were removed.
        assertTrue(cacheSize("PLAYER_DETECTION_CACHE") < players);
        assertTrue(cacheSize("LOS_CACHE") < sight);
    }

    /**
     * Reads a static map field by name, hence get(null); a renamed field fails with
     * NoSuchFieldException.
     */
    private static int cacheSize(String name) throws ReflectiveOperationException {
        Field cache = DetectionUtil.class.getDeclaredField(name);
        cache.setAccessible(true);
        return ((Map<?, ?>) cache.get(null)).size();
    }
}
