package com.example.soundattract.config;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the SoundAttract mod's config (not that mod): only the stealth timings.
 */
public final class SoundAttractConfig {
    private SoundAttractConfig() {}
    public static final Common COMMON = new Common();

    /** The COMMON settings. */
    public static final class Common {
        public final AtomicInteger stealthCheckInterval = new AtomicInteger(20);
        public final AtomicInteger stealthGracePeriodTicks = new AtomicInteger(60);
    }
}
