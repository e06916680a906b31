// Stand-in for the Minecraft 1.13.2 server: the server's kind of an item.
package net.minecraft.server.v1_13_R2;

public class Item {
}
