package net.minecraftforge.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * Stand-in for Forge's MinecraftForge: its event bus, which here carries the one event the host posts.
 */
public final class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {}

    /** Hands each posted event to every listener, in the order they were added. */
    public static final class EventBus {
        private final List<Consumer<EntityJoinLevelEvent>> listeners = new CopyOnWriteArrayList<>();

        public void addListener(Consumer<EntityJoinLevelEvent> listener) {
            listeners.add(listener);
        }

        public boolean post(EntityJoinLevelEvent event) {
            listeners.forEach(l -> l.accept(event));
            return false;
        }
    }
}
