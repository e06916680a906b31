// Stand-in for the Bukkit 1.13.2 server: an event whose action the host skips when a listener cancels it.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
