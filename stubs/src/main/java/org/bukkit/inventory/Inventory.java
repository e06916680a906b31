// Stand-in for the Bukkit 1.13.2 server: a titled container of item slots. Stored items are copies; the stacks
// read back are the stored ones, so edits to them change the inventory.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {
    private final String title;
    protected final ItemStack[] slots;

    public Inventory(String title, int size) {
        this.title = title;
        this.slots = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item == null ? null : item.clone();
    }

    public void clear() {
        Arrays.fill(slots, null);
    }

    /**
     * Fills similar stacks up to 64, then empty slots; returns what did not fit, by argument index. As on the
     * host, a given stack is left holding the amount still to place whenever one slot does not take it all.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                if (slots[slot] != null && slots[slot].isSimilar(items[i])) {
                    int added = Math.max(0, Math.min(amount, 64 - slots[slot].getAmount()));
                    slots[slot].setAmount(slots[slot].getAmount() + added);
                    amount -= added;
                    if (amount > 0) {
                        items[i].setAmount(amount);
                    }
                }
            }
            for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = items[i].clone();
                    slots[slot].setAmount(Math.min(amount, 64));
                    amount -= slots[slot].getAmount();
                    if (amount > 0) {
                        items[i].setAmount(amount);
                    }
                }
            }
            if (amount > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    /** Takes each stack's amount from the similar stacks, first slot first. */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int amount = item.getAmount();
            for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                if (slots[slot] != null && slots[slot].isSimilar(item)) {
                    int taken = Math.min(amount, slots[slot].getAmount());
                    amount -= taken;
                    slots[slot].setAmount(slots[slot].getAmount() - taken);
                    if (slots[slot].getAmount() == 0) {
                        slots[slot] = null;
                    }
                }
            }
        }
    }
}
