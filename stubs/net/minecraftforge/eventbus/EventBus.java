// Stand-in for Forge here (see README): only what the mod and the example call.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object owner, Class<?> eventType, EventPriority priority, Consumer<Event> call) {}

    /** Posting goes over a snapshot, so a listener may unregister itself while it is called. */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            // Static methods are skipped, so a Class target registers nothing, unlike Forge, which
            // registers a class's static @SubscribeEvent methods.
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) continue;
            method.setAccessible(true);
            listeners.add(new Listener(target, method.getParameterTypes()[0], subscribe.priority(), event -> {
                try {
                    method.invoke(target, event);
                } catch (InvocationTargetException e) {
                    // A listener's exception reaches post wrapped in a RuntimeException.
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    @Override
    public void unregister(Object target) {
        listeners.removeIf(listener -> listener.owner == target);
    }

    @Override
    public boolean post(Event event) {
        listeners.stream()
                .filter(listener -> listener.eventType.isInstance(event))
                .sorted(Comparator.comparing(Listener::priority))
                .forEach(listener -> listener.call.accept(event));
        return false;
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        // receiveCancelled is ignored here.
        listeners.add(new Listener(consumer, eventType, priority, event -> consumer.accept(eventType.cast(event))));
    }
}
