package com.example.teammanagement.alliance;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Alliances between teams, and the allies a team is secretly hostile to.
 */
public final class AllianceManager {
    private AllianceManager() {}
    private static final Set<Long> ALLIANCES = ConcurrentHashMap.newKeySet();
    private static final Set<Long> SECRET_HOSTILITY = ConcurrentHashMap.newKeySet();

    private static long pair(int a, int b) {
        return ((long) a << 32) | (b & 0xFFFFFFFFL);
    }

    public static boolean isAllied(int a, int b) {
        return ALLIANCES.contains(pair(Math.min(a, b), Math.max(a, b)));
    }

    /** Whether team a's mobs still attack its ally b. */
    public static boolean isSecretHostile(int a, int b) {
        return SECRET_HOSTILITY.contains(pair(a, b));
    }

    public static void ally(int a, int b) {
        ALLIANCES.add(pair(Math.min(a, b), Math.max(a, b)));
    }

    public static void setSecretHostile(int a, int b) {
        SECRET_HOSTILITY.add(pair(a, b));
    }
}
