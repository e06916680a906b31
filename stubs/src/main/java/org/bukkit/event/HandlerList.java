// Stand-in for the Bukkit 1.13.2 server: the listener methods registered for one event class, in order.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> methods = new ArrayList<>();

    public HandlerList() {
        ALL.add(this);
    }

    public void register(Listener listener, Method method) {
        listeners.add(listener);
        methods.add(method);
    }

    /** Calls each handler; one that throws is reported and the rest still run. */
    public void call(Event event) {
        for (int i = 0; i < methods.size(); i++) {
            try {
                methods.get(i).invoke(listeners.get(i), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + listeners.get(i));
                (e.getCause() == null ? e : e.getCause()).printStackTrace();
            }
        }
    }

    public static void unregisterAll() {
        for (HandlerList list : ALL) {
            list.listeners.clear();
            list.methods.clear();
        }
    }
}
