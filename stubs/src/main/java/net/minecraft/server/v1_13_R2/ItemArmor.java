// Stand-in for the Minecraft 1.13.2 server: the item kind of helmets, chestplates, leggings and boots.
package net.minecraft.server.v1_13_R2;

public class ItemArmor extends Item {
}
