/*
 * Defines the COMMON config: one shared builder creates two boolean toggles, both defaulting to
 * true, and SPEC is built from that builder.
 */
package com.example.teammanagement.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The mod's COMMON config.
 */
public final class TeamConfig {
    private TeamConfig() {}
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Static fields initialise in text order, so COMMON must define its values on BUILDER before
     * the build on the next line, or SPEC would lack them.
     */
    public static final Common COMMON = new Common(BUILDER);
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /** The COMMON settings. */
    public static final class Common {
        public final ForgeConfigSpec.BooleanValue enableTeamPingSystem;
        public final ForgeConfigSpec.BooleanValue pingOnlyFromLeadersAndEdges;

        Common(ForgeConfigSpec.Builder builder) {
            enableTeamPingSystem = builder.define("enableTeamPingSystem", true);
            pingOnlyFromLeadersAndEdges = builder.define("pingOnlyFromLeadersAndEdges", true);
        }
    }
}
