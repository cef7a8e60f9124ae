// Stand-in for Forge here (see README): only what the mod and the example call.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds the object's @SubscribeEvent methods, each for the type of its one parameter. */
    void register(Object target);

    /** Removes what register or addListener added for this object or consumer. */
    void unregister(Object target);

    /** Calls every listener of the event's type, higher priority first; false as nothing is cancelled here. */
    boolean post(Event event);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);
}
