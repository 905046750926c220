package com.example.teammanagement.orders;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each team's lookout order and the edge assigned to it.
 */
public final class LookoutManager {
    private LookoutManager() {}
    private static final Map<Integer, LookoutOrder> ORDERS = new ConcurrentHashMap<>();

    /** A lookout order; {@code assigned} is the EDGE on lookout, or null. */
    public static class LookoutOrder {
        public UUID assigned;

        public LookoutOrder(UUID assigned) {
            this.assigned = assigned;
        }
    }

    public static LookoutOrder get(int teamId) {
        return ORDERS.get(teamId);
    }

    /** Sets the team's lookout order; null clears it. */
    public static void set(int teamId, LookoutOrder order) {
        if (order == null) {
            ORDERS.remove(teamId);
        } else {
            ORDERS.put(teamId, order);
        }
    }
}
