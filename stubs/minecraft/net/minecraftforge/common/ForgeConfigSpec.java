package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Forge's ForgeConfigSpec: boolean values that can't be read before the spec is registered.
 */
public class ForgeConfigSpec {
    private boolean loaded;

    /** Marks the spec loaded; done when it is registered. */
    public void load() {
        loaded = true;
    }

    /** Defines the spec's values. */
    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(defaultValue);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec();
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    /** One boolean setting. */
    public static class BooleanValue {
        private ForgeConfigSpec spec;
        private volatile boolean value;

        BooleanValue(boolean defaultValue) {
            this.value = defaultValue;
        }

        public Boolean get() {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return value;
        }

        public void set(Boolean value) {
            this.value = value;
        }
    }
}
