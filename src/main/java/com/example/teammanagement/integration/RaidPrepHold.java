/*
 * Keeps a concurrent set of held team ids. setHeld adds or removes a team, and
 * shouldSuppressAttacks reports whether it is in the set.
 */
package com.example.teammanagement.integration;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Teams held in raid preparation, whose attacks are suppressed meanwhile.
 */
public final class RaidPrepHold {
    private RaidPrepHold() {}
    private static final Set<Integer> HELD = ConcurrentHashMap.newKeySet();

    public static boolean shouldSuppressAttacks(int teamId) {
        return HELD.contains(teamId);
    }

    public static void setHeld(int teamId, boolean held) {
        // Holding a team twice is the same as holding it once, and a single release clears it.
        if (held) {
            HELD.add(teamId);
        } else {
            HELD.remove(teamId);
        }
    }
}
