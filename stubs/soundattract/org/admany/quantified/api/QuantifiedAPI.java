package org.admany.quantified.api;

/**
 * Stand-in for the Quantified mod's API (not that mod): only its register call, which nothing here needs to act on.
 */
public final class QuantifiedAPI {
    private QuantifiedAPI() {}
    public static void register(String modId) {
    }
}
