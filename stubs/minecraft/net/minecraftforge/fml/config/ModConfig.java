package net.minecraftforge.fml.config;

/**
 * Stand-in for Forge's ModConfig: only its config types.
 */
public class ModConfig {
    /** Which side a config belongs to. */
    public enum Type {
        COMMON
    }
}
