// Stand-in for the Bukkit 1.13.2 server: converts an API item stack to the server's, whose item kind follows
// the material (swords, armour, bow, fishing rod, pickaxes, axes, shovels, hoes; anything else a plain Item).
package org.bukkit.craftbukkit.v1_13_R2.inventory;

import net.minecraft.server.v1_13_R2.Item;
import net.minecraft.server.v1_13_R2.ItemArmor;
import net.minecraft.server.v1_13_R2.ItemAxe;
import net.minecraft.server.v1_13_R2.ItemBow;
import net.minecraft.server.v1_13_R2.ItemFishingRod;
import net.minecraft.server.v1_13_R2.ItemHoe;
import net.minecraft.server.v1_13_R2.ItemPickaxe;
import net.minecraft.server.v1_13_R2.ItemSpade;
import net.minecraft.server.v1_13_R2.ItemSword;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
    private CraftItemStack() {
    }

    public static net.minecraft.server.v1_13_R2.ItemStack asNMSCopy(ItemStack original) {
        String name = original.getType().name();
        Item item;
        if (name.endsWith("_SWORD")) {
            item = new ItemSword();
        } else if (name.matches(".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)")) {
            item = new ItemArmor();
        } else if (name.equals("BOW")) {
            item = new ItemBow();
        } else if (name.equals("FISHING_ROD")) {
            item = new ItemFishingRod();
        } else if (name.endsWith("_PICKAXE")) {
            item = new ItemPickaxe();
        } else if (name.endsWith("_AXE")) {
            item = new ItemAxe();
        } else if (name.endsWith("_SHOVEL")) {
            item = new ItemSpade();
        } else if (name.endsWith("_HOE")) {
            item = new ItemHoe();
        } else {
            item = new Item();
        }
        return new net.minecraft.server.v1_13_R2.ItemStack(item);
    }
}
