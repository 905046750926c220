package com.example.teammanagement.orders;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The order each team is under.
 */
public final class TeamOrders {
    private TeamOrders() {}
    private static final Map<Integer, Order> ORDERS = new ConcurrentHashMap<>();

    /** A team's order; NONE when it has none. */
    public enum Order {
        NONE, RETREAT, AMBUSH
    }

    public static Order getOrder(int teamId) {
        return ORDERS.getOrDefault(teamId, Order.NONE);
    }

    public static void setOrder(int teamId, Order order) {
        ORDERS.put(teamId, order);
    }
}
