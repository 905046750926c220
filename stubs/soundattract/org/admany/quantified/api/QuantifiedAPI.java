package org.admany.quantified.api;

/**
 * Stand-in for the Quantified mod's API (not that mod): remembers which mod the current work runs for.
 */
public final class QuantifiedAPI {
    private QuantifiedAPI() {}
    private static volatile String currentModId;

    public static void register(String modId) {
        currentModId = modId;
    }
}
