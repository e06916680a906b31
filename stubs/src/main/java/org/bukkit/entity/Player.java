// Stand-in for the Bukkit 1.13.2 server: an online player, as the plugin calls it.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public interface Player extends CommandSender, OfflinePlayer {
    @Override
    String getName();

    PlayerInventory getInventory();

    Inventory getEnderChest();

    /**
     * Returns nothing here; in Bukkit, openInventory and openWorkbench return the opened
     * InventoryView.
     */
    void openInventory(Inventory inventory);

    void openWorkbench(Location location, boolean force);

    World getWorld();

    Location getLocation();

    boolean teleport(Location location);

    boolean teleport(Player destination);

    void setFireTicks(int ticks);

    void setFoodLevel(int value);

    void setHealth(double health);

    double getMaxHealth();

    void setGameMode(GameMode mode);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    InetSocketAddress getAddress();

    boolean addPotionEffect(PotionEffect effect);

    Spigot spigot();

    class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            throw new UnsupportedOperationException();
        }
    }
}
