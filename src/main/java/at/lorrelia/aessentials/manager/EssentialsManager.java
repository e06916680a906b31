package at.lorrelia.aessentials.manager;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.commands.Command_globalmute;
import at.lorrelia.aessentials.enums.EventType;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Static helpers over the plugin's YAML files. Every call reloads its file from disk, reads or
 * changes one key and, for changes, saves straight away, so nothing is cached between calls. They
 * cover a per-player captcha failure counter, the censored-word list in censor.yml, the
 * maintenance flag and UUID whitelist in maintenance.yml, and event toggles in events.yml. Global
 * mute is read from an in-memory field rather than a file.
 */
public class EssentialsManager {

	//SOME USEFUL METHODS
	//ADD CAPTCHA FAIL
	public static void addCensorFail(final Player p) {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		try {
			cfg.set("Captcha.fail", (cfg.getInt("Captcha.fail") + 1));
			cfg.save(file);
		} catch (Exception e) {}
		// The check runs one tick later on the main server thread, whatever thread called this. It
		// uses the in-memory cfg captured here, which holds the incremented value.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {						
			@Override
			public void run() {
				// If max_fail_amount is absent, getInt yields 0, so any failure reaches the limit.
				if(cfg.getInt("Captcha.fail") >= Main.getInstance().getConfig().getInt("Captcha.max_fail_amount")) {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Main.getInstance().getConfig().getString("Captcha.command_on_max_fail").replace("{playerName}", p.getName()));
				}
			}
		},1L);
	}
	//RESET CAPTCHA FAILS
	public static void resetCensorFails(Player p) {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		try {
			// Overwrites the counter with 0; the file is saved even if it had no counter before.
			cfg.set("Captcha.fail", 0);
			cfg.save(file);
		} catch (Exception e) {}
	}

	//GET CONFIG VALUE
	public static String getConfiguration(String fileName, String path) {
		// fileName is given without the ".yml" extension, for example
		// getConfiguration("maintenance", "Message"). The result is null when the path is absent.
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//" + fileName + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString(path);
	}
	
	//IS EVENT
	public static boolean isEventEnabled(Enum<EventType> event) {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//events.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The key is the constant's name capitalised plus ".enabled", so JOIN reads "Join.enabled".
		// A missing key counts as disabled.
		if(cfg.getBoolean(event.toString().charAt(0) + event.toString().substring(1).toLowerCase() + ".enabled")) {
			return true;
		} else {
			return false;
		}
	}
	
	//ADD TO CENSOR
	public static void addCensor(String word) {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//censor.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// getStringList returns an empty list when "Censored" is missing, so the first add creates
		// the key.
		List<String> censored = cfg.getStringList("Censored");

		// Matching is exact and case-sensitive; a word already present leaves the file unsaved.
		if(!censored.contains(word)) {
			try {
				censored.add(word);
				cfg.set("Censored", censored);
				cfg.save(file);
			} catch (Exception  ex) {
				ex.printStackTrace();
			}
		}
	}
	
	//REMOVE FROM CENSOR
	public static void removeCensor(String word) {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//censor.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> censored = cfg.getStringList("Censored");
		if(censored.contains(word)) {
			try {
				// List.remove(Object) drops only the first equal entry.
				censored.remove(word);
				cfg.set("Censored", censored);
				cfg.save(file);
			} catch (Exception  ex) {
				ex.printStackTrace();
			}
		}
	}
	
	//IS CENSORED
	public static boolean isCensored(String word) {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//censor.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> censored = cfg.getStringList("Censored");
		// This is a whole-string, case-sensitive match: "Hello" does not match a stored "hello",
		// so callers must pass single words.
		if(censored.contains(word)) {
			return true;
		}
		return false;
	}

	//MAINTENANCE WHITELIST
	public static boolean isWhitelisted(UUID uuid) {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> whitelist = cfg.getStringList("Whitelist");
		// Entries are stored as UUID strings, which lets offline players be whitelisted and keeps
		// entries valid across name changes.
		if(whitelist.contains(uuid.toString())) {
			return true;
		}
		return false;
	}
	
	//ADD TO WHITELIST
	public static void addToWhitelist(OfflinePlayer target) {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> whitelist = cfg.getStringList("Whitelist");

		if(!whitelist.contains(target.getUniqueId().toString())) {
			try {
				whitelist.add(target.getUniqueId().toString());
				cfg.set("Whitelist", whitelist);
				cfg.save(file);
			} catch (Exception  ex) {
				ex.printStackTrace();
			}
		}
	}

	//SET MAINTENANCE
	public static void setWhitelist(boolean value) {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		try {
			cfg.set("Maintenance", value);
			cfg.save(file);
		} catch (Exception  ex) {
			ex.printStackTrace();
		}
	}

	//REMOVE FROM WHITELIST
	public static void removeFromWhitelist(OfflinePlayer target) {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> whitelist = cfg.getStringList("Whitelist");
		// A player who is not listed causes no write.
		if(whitelist.contains(target.getUniqueId().toString())) {
			try {
				whitelist.remove(target.getUniqueId().toString());
				cfg.set("Whitelist", whitelist);
				cfg.save(file);
			} catch (Exception e) {}
		}
	}

	//MAINTENANCE ACTIVE
	public static boolean isMaintenanceActive() {
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//maintenance.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// A missing key or file reads as false, so maintenance is off.
		return cfg.getBoolean("Maintenance");
	}
	//ID
	public static int getRegisteredPlayers() {
		// This reads the "id" key of the main config.yml, which is 0 when absent.
		return Main.getInstance().getConfig().getInt("id");
	}
	//GLOBAL MUTE
	public static boolean isGlobalMuteActive() {
		// This is the in-memory static field of Command_globalmute, so its value is not kept in
		// any file.
		if(Command_globalmute.gmute) {
			return true;
		}
		return false;
	}
}
