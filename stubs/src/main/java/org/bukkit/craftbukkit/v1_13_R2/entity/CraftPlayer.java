// Stand-in for the Bukkit 1.13.2 server: the server's player. What it is sent is printed as "[to <name>] <text>"
// and kept in messages.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_13_R2.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class CraftPlayer implements Player {
    private final String name;
    private final UUID uuid;
    private final EntityPlayer handle = new EntityPlayer();
    private final PlayerInventory inventory;
    private final Inventory enderChest;
    private final Set<UUID> hidden = new HashSet<>();
    private final List<PotionEffect> effects = new ArrayList<>();
    private Location location;
    private Inventory openInventory;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private int fireTicks;
    private boolean allowFlight;
    public final List<String> messages = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    public boolean playedBefore;
    public InetSocketAddress address;

    public CraftPlayer(String name, UUID uuid, Location spawn) {
        this.name = name;
        this.uuid = uuid;
        this.location = spawn;
        this.inventory = new PlayerInventory("Inventory of " + name);
        this.enderChest = new Inventory("Ender chest of " + name, 27);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getServer().out.println("[to " + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        return Bukkit.getServer().hasPermission(name, node);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public Inventory getEnderChest() {
        return enderChest;
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    @Override
    public void openWorkbench(Location location, boolean force) {
        // Location and force are ignored here; CraftBukkit opens nothing and returns null when
        // force is false and the block there is not a crafting table.
        openInventory = new Inventory("Crafting", 10);
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public boolean teleport(Location destination) {
        // Always succeeds here and calls no PlayerTeleportEvent; CraftBukkit calls that event and
        // returns false when it is cancelled or the player is dead.
        location = destination.clone();
        return true;
    }

    @Override
    public boolean teleport(Player destination) {
        return teleport(destination.getLocation());
    }

    public int getFireTicks() {
        return fireTicks;
    }

    @Override
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // Any value is stored here; CraftBukkit throws IllegalArgumentException for health below 0
        // or above the maximum, so setHealth(25) fails there.
        this.health = health;
    }

    /** Players here keep the default maximum. */
    @Override
    public double getMaxHealth() {
        return 20;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    @Override
    public void hidePlayer(Player player) {
        hidden.add(player.getUniqueId());
    }

    @Override
    public void showPlayer(Player player) {
        hidden.remove(player.getUniqueId());
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player.getUniqueId());
    }

    @Override
    public InetSocketAddress getAddress() {
        return address;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.removeIf(active -> active.getType() == effect.getType());
        return effects.add(effect);
    }

    public List<PotionEffect> getActivePotionEffects() {
        return effects;
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                String text = BaseComponent.toPlainText(components);
                if (position == ChatMessageType.ACTION_BAR) {
                    actionBar.add(text);
                    Bukkit.getServer().out.println("[action bar " + name + "] " + text);
                } else {
                    CraftPlayer.this.sendMessage(text);
                }
            }
        };
    }
}
