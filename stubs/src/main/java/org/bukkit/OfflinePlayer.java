// Stand-in for the Bukkit 1.13.2 server: a player who has joined at some time.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    boolean hasPlayedBefore();
}
