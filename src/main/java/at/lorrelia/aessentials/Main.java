/*
 * Starts the plugin: stores the running instance for static access, writes default config values,
 * has ConfigurationManager load its sections, fills messages.yml with defaults, then makes the
 * players folder and locs.yml in the data folder.
 */
package at.lorrelia.aessentials;

import at.lorrelia.aessentials.manager.ConfigurationManager;
import at.lorrelia.aessentials.manager.MessageManager;
import at.lorrelia.aessentials.util.StuffLoader;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private static Main main;
	public ConfigurationManager configurationManager;
	public MessageManager messages;
	/**
	 * Both paths are resolved when the plugin object is constructed; no file or folder is created
	 * until onEnable.
	 */
	public File location = new File(getDataFolder(), "locs.yml");
	public File ordner = new File(getDataFolder(), "players");
	
	public void onEnable() {
		// Set before anything else, because MessageTemplates reaches the plugin through
		// getInstance() while enabling.
		main = this;
		StuffLoader.load();
		loadConfig();
		configurationManager = new ConfigurationManager();
		configurationManager.loadEventsConfiguration();
		configurationManager.loadMaintenanceConfiguration();
		configurationManager.loadCensorConfiguration();
		configurationManager.loadAdConfiguration();
		MessageTemplates.loadMessageConfiguration();
		messages = new MessageManager();
		try {
			if(!ordner.exists()) {
				ordner.mkdir();
			}
			if(!location.exists()) {
				try {
					location.createNewFile();
				}catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		catch(Exception e) {
			
		}
		Bukkit.getConsoleSender().sendMessage("§f[aEssentials] §fPlugin successfully enabled.");
		super.onEnable();
	}
	
	public void onDisable() {
	super.onDisable();
	}
	

public static Main getInstance() {
return main;
}

public void loadConfig() {
// Copies defaults for keys missing from config.yml and then saves, so values already in the file
// stay as they are.
getConfig().options().copyDefaults(true);
saveConfig();
}

}
