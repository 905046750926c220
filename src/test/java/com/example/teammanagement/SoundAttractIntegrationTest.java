package com.example.teammanagement;

import static com.example.teammanagement.team.TeamRole.MEMBER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.teammanagement.ai.DetectionUtil;
import com.example.teammanagement.ai.SoundAttractHelper;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

/** Detection with SoundAttract installed; runs only in the -Psoundattract pass. */
class SoundAttractIntegrationTest {

    @Test
    void soundAttractAnswersDetectionViewConeAndInterval() {
        // Fails when SoundAttract is absent, so this class belongs only to that pass.
        assertTrue(SoundAttractHelper.isAvailable());
        assertEquals(20, SoundAttractHelper.getStealthCheckIntervalTicks());
        TestWorld w = new TestWorld();
        Mob mob = w.add(new Mob(w.level), 0, MEMBER, 0, 0);
        // The fallback detects within 48 blocks and sees a dot above 0.2; SoundAttract's stand-in within 24 and above 0.5.
        assertFalse(DetectionUtil.canDetectPlayer(mob, w.add(new Player(w.level), 0, MEMBER, 0, 30)));
        assertTrue(DetectionUtil.canDetectPlayer(mob, w.add(new Player(w.level), 0, MEMBER, 0, 20)));
        // Toward (-10, 4) the dot with +z is 4/√116 ≈ 0.37: inside the fallback's cone, outside
        // SoundAttract's.
        assertFalse(DetectionUtil.isTargetInFov(mob, w.add(new Player(w.level), 0, MEMBER, -10, 4)));
    }
}
