// Stand-in for the Minecraft 1.13.2 server: the item kind of the fishing rod.
package net.minecraft.server.v1_13_R2;

public class ItemFishingRod extends Item {
}
