// Stand-in for the Minecraft 1.13.2 server: the item kind of hoes.
package net.minecraft.server.v1_13_R2;

public class ItemHoe extends Item {
}
