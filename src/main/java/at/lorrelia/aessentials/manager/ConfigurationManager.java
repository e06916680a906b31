/*
 * Creates the plugin's YAML data files under plugins/<plugin name>/ the first time they are
 * needed, and writes their default values. Each method builds the file path, loads it with
 * YamlConfiguration (a missing file loads as an empty configuration), and does work only when the
 * file does not exist yet. It then creates the file, logs to the console, sets the defaults and
 * saves. Existing files are never rewritten, so values edited by hand or by EssentialsManager
 * survive later calls.
 */
package at.lorrelia.aessentials.manager;

import at.lorrelia.aessentials.Main;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ConfigurationManager {

	//GET UUID - only works for online players, null otherwise
	public static UUID getUUID(String name) {
		Player p = Bukkit.getPlayer(name);
		if(p != null) {
			return p.getUniqueId();
		}
		return null;
	}
	
	//REGISTER PLAYERS
	public void registerPlayer(Player p) {
		// Player files are keyed by UUID rather than name. java.io.File collapses the doubled
		// slashes into single separators.
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Only a first registration writes anything, so calling this on every join leaves stored
		// values such as Captcha.fail intact.
		if(!file.exists()){
			try {
				file.createNewFile();
				Bukkit.getConsoleSender().sendMessage("§f[aEssentials] Player data for §9" + p.getName() + " (" + p.getUniqueId().toString() + ") §fsuccessfully created.");
			} catch (IOException e) {}
			cfg.options().copyDefaults(true);
			try {
				// For players no defaults are set, so this saves an empty document.
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	//ANTI-AD CONFIGURATION
	public void loadAdConfiguration() {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//antiad.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()){
			try {
				file.createNewFile();
				Bukkit.getConsoleSender().sendMessage("§f[aEssentials] §aFile §9antiad.yml §fnot found - Creating..");
			} catch (IOException e) {
			}
			cfg.options().copyDefaults(true);
			// This default is written only when the file is created; after that the stored value
			// is left as it is.
			cfg.set("antiad", true);
			
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	//CENSOR CONFIGURATION
	public void loadCensorConfiguration() {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//censor.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()){
			try {
				file.createNewFile();
				Bukkit.getConsoleSender().sendMessage("§f[aEssentials] §aFile §9censor.yml §fnot found - Creating..");
			} catch (IOException e) {
			}
			cfg.options().copyDefaults(true);
			// Only the flag is seeded; the "Censored" list is created later by
			// EssentialsManager.addCensor on its first add.
			cfg.set("censor", true);
			
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	//MAINTENANCE CONFIGURATION
	public void loadMaintenanceConfiguration() {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()){
			try {
				file.createNewFile();
				Bukkit.getConsoleSender().sendMessage("§f[aEssentials] §aFile §9maintenance.yml §fnot found - Creating..");
			} catch (IOException e) {
			}
			cfg.options().copyDefaults(true);
			// The key names are case-sensitive: EssentialsManager.isMaintenanceActive and
			// setWhitelist use "Maintenance" exactly as written here. The message keeps raw '&'
			// colour codes.
			cfg.set("Maintenance", false);
			cfg.set("Message", "&cServer is in maintenance mode. Please try again later.");
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	//EVENTS CONFIGURATION
	public void loadEventsConfiguration() {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//events.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()){
			try {
				file.createNewFile();
				Bukkit.getConsoleSender().sendMessage("§f[aEssentials] §aFile §9events.yml §fnot found - Creating..");
			} catch (IOException e) {
			}
			cfg.options().copyDefaults(true);
			// Each event section has an "enabled" flag plus a "message" block holding its own text
			// and flag. The section names must match EssentialsManager.isEventEnabled, which turns
			// a constant such as JOIN into "Join.enabled". Drop starts disabled, while Join and
			// Quit start enabled.
			cfg.set("Join.enabled", true);
				cfg.set("Join.message.message", "&6{playerName} &ejoined the game.");
				cfg.set("Join.message.enabled", true);
			cfg.set("Quit.enabled", true);
				cfg.set("Quit.message.message", "&6{playerName} &eleft the game.");
				cfg.set("Quit.message.enabled", true);
			cfg.set("Drop.enabled", false);
				cfg.set("Drop.message.message", "&cYou are not allowed to drop items.");
				cfg.set("Drop.message.enabled", false);
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
