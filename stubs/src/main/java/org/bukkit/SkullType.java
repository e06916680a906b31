// Stand-in for the Bukkit 1.13.2 server: skull kinds, in the order of their item data values.
package org.bukkit;

public enum SkullType {
    SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER, DRAGON
}
