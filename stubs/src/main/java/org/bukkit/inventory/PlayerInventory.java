// Stand-in for the Bukkit 1.13.2 server: a player's 36 storage slots (slot 0 held in the main hand) and armour.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    /** Boots, leggings, chestplate, helmet. */
    private ItemStack[] armor = new ItemStack[4];

    public PlayerInventory(String title) {
        super(title, 36);
    }

    /** The held stack itself, or a new AIR stack when the hand is empty. */
    public ItemStack getItemInMainHand() {
        return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public void setHelmet(ItemStack helmet) {
        armor[3] = helmet == null ? null : helmet.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        armor = items == null ? new ItemStack[4] : items.clone();
    }
}
