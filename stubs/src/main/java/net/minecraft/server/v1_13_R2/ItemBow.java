// Stand-in for the Minecraft 1.13.2 server: the item kind of the bow.
package net.minecraft.server.v1_13_R2;

public class ItemBow extends Item {
}
