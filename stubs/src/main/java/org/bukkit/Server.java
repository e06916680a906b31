// Stand-in for the Bukkit 1.13.2 server: the host itself. It loads plugins by their plugin.yml, keeps the worlds,
// players, commands, scheduler and listeners, and does what a player does on it (join, quit, chat, commands,
// moves, drops) through the events a real server fires. Its folder is the working folder.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    /** Where the console's output goes. */
    public PrintStream out = System.out;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> known = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> online = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Set<String> operators = new HashSet<>();
    private final Map<String, Set<String>> granted = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<PluginClassLoader> pluginLoaders = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final HelpMap helpMap = new HelpMap();

    public Server() {
        Bukkit.setServer(this);
        HandlerList.unregisterAll();
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
            worlds.put(name, new World(name));
        }
    }

    /** Loads every jar in the folder as a plugin, each after the plugins its plugin.yml names under depend. */
    public void loadPlugins(File folder) {
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        Map<String, ClassLoader> waiting = new LinkedHashMap<>();
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                PluginClassLoader loader = new PluginClassLoader(jar.toURI().toURL());
                pluginLoaders.add(loader);
                waiting.put(describe(loader).getName(), loader);
            } catch (Exception e) {
                out.println("Could not load " + jar + ": " + e);
                e.printStackTrace();
            }
        }
        while (!waiting.isEmpty()) {
            loadAfterDepends(waiting.keySet().iterator().next(), waiting);
        }
    }

    private void loadAfterDepends(String name, Map<String, ClassLoader> waiting) {
        ClassLoader loader = waiting.remove(name);
        // A depend that no jar provides, or one already loaded or tried, returns here and its
        // dependant still loads, unlike Bukkit, which refuses a plugin whose depend is missing.
        if (loader == null) {
            return;
        }
        try {
            for (String depend : describe(loader).getDepend()) {
                loadAfterDepends(depend, waiting);
            }
            loadPlugin(loader);
        } catch (Exception | LinkageError e) {
            out.println("Could not load " + name + ": " + e);
            e.printStackTrace();
        }
    }

    private static PluginDescriptionFile describe(ClassLoader loader) throws IOException {
        try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
            return new PluginDescriptionFile(yml);
        }
    }

    /** Reads plugin.yml from the class loader, registers its commands, creates its main class and enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = describe(loader);
        for (Map.Entry<String, Map<String, Object>> declared : description.getCommands().entrySet()) {
            Object usage = declared.getValue() == null ? null : declared.getValue().get("usage");
            commands.put(declared.getKey().toLowerCase(), new Command(declared.getKey(), usage == null ? "/" + declared.getKey() : usage.toString()));
            helpMap.addTopic(new HelpTopic("/" + declared.getKey()));
        }
        JavaPlugin.prepare(description, loader);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        // Bukkit calls onLoad on every plugin before enabling any; this stub never calls onLoad
        // and enables each plugin as soon as it is constructed, before later jars are loaded.
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        plugins.clear();
        scheduler.cancelTasks();
        HandlerList.unregisterAll();
    }

    /** Makes the player, online or not, an operator, who holds every permission. */
    public void op(String name) {
        operators.add(name.toLowerCase());
    }

    /** Grants the player, online or not, one permission node. */
    public void grant(String name, String node) {
        granted.computeIfAbsent(name.toLowerCase(), key -> new HashSet<>()).add(node.toLowerCase());
    }

    public boolean hasPermission(String name, String node) {
        return operators.contains(name.toLowerCase()) || granted.getOrDefault(name.toLowerCase(), Collections.<String>emptySet()).contains(node.toLowerCase());
    }

    public Command getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Runs a command line (without its slash) as the sender; false when no such command exists. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
        return true;
    }

    /** Logs a player in; null when a pre-login listener refuses them (the refusal is printed). */
    public CraftPlayer join(String name, String address) {
        CraftPlayer player = known.get(name.toLowerCase());
        if (online.containsKey(name.toLowerCase())) {
            throw new IllegalArgumentException(name + " is already online");
        }
        UUID uuid = player != null ? player.getUniqueId() : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(name, uuid);
        pluginManager.callEvent(login);
        if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            out.println("[refused " + name + "] " + login.getKickMessage());
            return null;
        }
        if (player == null) {
            player = new CraftPlayer(name, uuid, new Location(worlds.get("world"), 0.5, 64, 0.5));
            known.put(name.toLowerCase(), player);
        } else {
            player.playedBefore = true;
        }
        player.address = InetSocketAddress.createUnresolved(address, 25565);
        online.put(name.toLowerCase(), player);
        PlayerJoinEvent joined = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(joined);
        if (joined.getJoinMessage() != null) {
            broadcastMessage(joined.getJoinMessage());
        }
        return player;
    }

    public void quit(String name) {
        CraftPlayer player = online(name);
        PlayerQuitEvent left = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(left);
        online.remove(name.toLowerCase());
        if (left.getQuitMessage() != null) {
            broadcastMessage(left.getQuitMessage());
        }
    }

    /** The player types a line: a command when it starts with a slash, else a chat message. */
    public void chat(String name, String text) {
        CraftPlayer player = online(name);
        if (text.startsWith("/")) {
            PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(player, text);
            pluginManager.callEvent(command);
            if (!command.isCancelled()) {
                dispatchCommand(player, command.getMessage().substring(1));
            }
        } else {
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
            pluginManager.callEvent(chat);
            if (!chat.isCancelled()) {
                broadcastMessage("<" + player.getName() + "> " + chat.getMessage());
            }
        }
    }

    public void move(String name, double x, double y, double z) {
        CraftPlayer player = online(name);
        Location from = player.getLocation();
        PlayerMoveEvent move = new PlayerMoveEvent(player, from, new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch()));
        pluginManager.callEvent(move);
        if (!move.isCancelled()) {
            player.teleport(move.getTo());
        }
    }

    /** The player drops the held stack, which leaves the hand unless the event is cancelled. */
    public void drop(String name) {
        CraftPlayer player = online(name);
        PlayerDropItemEvent drop = new PlayerDropItemEvent(player);
        pluginManager.callEvent(drop);
        if (!drop.isCancelled()) {
            player.getInventory().setItemInMainHand(null);
        }
    }

    /** A server-list ping: returns the MOTD that the listeners set. */
    public String ping() {
        ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
        pluginManager.callEvent(ping);
        return ping.getMotd();
    }

    public CraftPlayer online(String name) {
        CraftPlayer player = online.get(name.toLowerCase());
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** The online player of that name, else the one whose name starts with it (ignoring case), nearest in length. */
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        for (CraftPlayer player : online.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public Player getPlayerExact(String name) {
        return online.get(name.toLowerCase());
    }

    public Collection<? extends Player> getOnlinePlayers() {
        // A modifiable snapshot here, whereas CraftBukkit returns an unmodifiable view that
        // follows players joining and quitting.
        return new ArrayList<>(online.values());
    }

    /** Everyone who has joined since the server started. */
    public OfflinePlayer[] getOfflinePlayers() {
        return known.values().toArray(new OfflinePlayer[0]);
    }

    public World getWorld(String name) {
        // Matches the exact name, whereas CraftBukkit looks worlds up ignoring case.
        return worlds.get(name);
    }

    /** Sends the message to every online player and the console. */
    public int broadcastMessage(String message) {
        for (CraftPlayer player : online.values()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return online.size();
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public HelpMap getHelpMap() {
        return helpMap;
    }

    public int getMaxPlayers() {
        // Fixed at 20, whereas Bukkit reports the player limit configured for the server.
        return 20;
    }

    /** A plugin jar's class loader: what neither the server nor the jar holds comes from the other plugins' jars. */
    private final class PluginClassLoader extends URLClassLoader {
        PluginClassLoader(URL jar) {
            super(new URL[] {jar}, Server.class.getClassLoader());
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return ownClass(name);
            } catch (ClassNotFoundException notHere) {
                for (PluginClassLoader other : pluginLoaders) {
                    if (other == this) {
                        continue;
                    }
                    try {
                        return other.ownClass(name);
                    } catch (ClassNotFoundException notThere) {
                        // try the next jar
                    }
                }
                throw notHere;
            }
        }

        /** The class from this jar alone, defined once. */
        private Class<?> ownClass(String name) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : super.findClass(name);
            }
        }
    }
}
