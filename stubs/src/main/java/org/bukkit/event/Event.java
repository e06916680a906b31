// Stand-in for the Bukkit 1.13.2 server: something that happened, passed to the listeners in its HandlerList.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
