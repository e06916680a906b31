// Stand-in for the Minecraft 1.13.2 server: the server's copy of an item stack.
package net.minecraft.server.v1_13_R2;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
