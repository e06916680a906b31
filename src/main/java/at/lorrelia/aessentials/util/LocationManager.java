/*
 * Stores and reads named positions in the plugin's location YAML file, under keys of the form
 * "<plugin name>.<locname>.w/x/y/z/yaw/pitch". Every method reloads the file from disk on each
 * call and keeps no in-memory cache, so the file is the only shared state. Each setter rewrites
 * the whole file after setting its six keys. isLocation is the check to run before getLocation,
 * which assumes every key exists.
 */
package at.lorrelia.aessentials.util;

import at.lorrelia.aessentials.Main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LocationManager {
	
	/**
	 * Writes the world by name rather than as an object, so getLocation can resolve it again
	 * later.
	 */
	public static void setLocation(String locname, World w, double x, double y, double z, float yaw, float pitch) {
		
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getInstance().location);
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".w", w.getName());
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".x", x);
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".y", y);
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".z", z);
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".yaw", yaw);
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".pitch", pitch);
		try {
			// A failed save is only printed, and the position is then lost because nothing is kept
			// in memory.
			cfg.save(Main.getInstance().location);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same keys as the other setter, filled from the player's current world and position, e.g.
	 * locname "spawn" writes "<plugin name>.spawn.x" and so on.
	 */
	public static void setLocation(String locname, Player p) {
		
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getInstance().location);
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".w", p.getWorld().getName());
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".x", p.getLocation().getX());
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".y", p.getLocation().getY());
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".z", p.getLocation().getZ());
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".yaw", p.getLocation().getYaw());
		cfg.set(Main.getInstance().getDescription().getName() + "." + locname +".pitch", p.getLocation().getPitch());
		try {
			cfg.save(Main.getInstance().location);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static Location getLocation(String locname) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getInstance().location);
	// Yaw and pitch are read as strings and parsed, so a missing name throws here; an unloaded or
	// unknown world name gives a Location whose world is null.
	Location loc = new Location(Bukkit.getWorld(cfg.getString(Main.getInstance().getDescription().getName() + "." + locname + ".w")),cfg.getDouble(Main.getInstance().getDescription().getName() + "." + locname + ".x"), cfg.getDouble(Main.getInstance().getDescription().getName() + "." + locname + ".y"), cfg.getDouble(Main.getInstance().getDescription().getName() + "." + locname + ".z"),Float.valueOf(cfg.getString(Main.getInstance().getDescription().getName() + "." + locname + ".yaw")), Float.valueOf(cfg.getString(Main.getInstance().getDescription().getName() + "." + locname + ".pitch")));
	return loc;	
	}
	public static boolean isLocation(String locname) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getInstance().location);
		// Only the x key is checked, so a name counts as present once x is written, whatever the
		// other keys hold.
		return cfg.contains(Main.getInstance().getDescription().getName() + "." + locname + ".x");
		
	}

}
