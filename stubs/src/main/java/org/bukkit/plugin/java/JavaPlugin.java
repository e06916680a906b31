// Stand-in for the Bukkit 1.13.2 server: the base of a plugin's main class. Its description and data folder
// (plugins/<name>, relative to the server's folder) are set before the subclass's fields are.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private static PluginDescriptionFile loadingDescription;
    private static ClassLoader loadingClassLoader;

    private final PluginDescriptionFile description = loadingDescription;
    private final ClassLoader classLoader = loadingClassLoader;
    private final File dataFolder = new File("plugins", description.getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private FileConfiguration config;

    /** Called by the server just before it creates the plugin's main class. */
    public static void prepare(PluginDescriptionFile description, ClassLoader classLoader) {
        loadingDescription = description;
        loadingClassLoader = classLoader;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** The command this plugin declares in plugin.yml, or null. */
    public Command getCommand(String name) {
        return description.getCommands().containsKey(name) ? getServer().getPluginCommand(name) : null;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml from the data folder, with the jar's config.yml as its defaults. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
        InputStream defaults = classLoader.getResourceAsStream("config.yml");
        if (defaults != null) {
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
