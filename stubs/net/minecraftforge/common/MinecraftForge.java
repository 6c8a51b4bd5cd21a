// Stand-in for Forge's event bus, untyped: a cancelled event goes no further.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;

public class MinecraftForge {
    public static final MinecraftForge EVENT_BUS = new MinecraftForge();
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) { listeners.add((Consumer<Event>) listener); }

    public boolean post(Event event) {
        // Later listeners skip a cancelled event, unlike Forge, where receiveCanceled listeners
        // still run.
        listeners.stream().takeWhile(listener -> !event.isCanceled()).forEach(listener -> listener.accept(event));
        return event.isCanceled();
    }
}
