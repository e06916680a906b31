/*
 * Teleports a player to a named home stored in their own YAML file, either at once or after a
 * configured delay. onCommand checks the permission, the argument count and that the sender is a
 * player, then looks up the home. Players with the bypass permission move immediately. Others get
 * a delayed task whose id is kept in the teleports map. onMove cancels the task of any player in
 * that map who moves, so the map is the state shared between the command and the listener.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Command_home implements CommandExecutor, Listener {
	
	public Command_home() {
		Main.getInstance().getCommand("home").setExecutor(this);
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}
	
	/**
	 * Players with a pending teleport, mapped to the id of their delayed teleport, which is
	 * cancelled on arrival or on movement.
	 */
	final Map<Player, Integer> teleports = new HashMap<>();
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!cs.hasPermission("Essentials.cmd.home")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.home");
			return true;
		}
		
		if (args.length != 1) {
			cs.sendMessage(Main.getInstance().messages.fail_syntax + "/home <Home>");
			return true;
		}
		
		if(!(cs instanceof Player)) {cs.sendMessage(Main.getInstance().messages.fail_console); return true; }
		Player p = (Player) cs;
		
		// Each player's data file is named by their UUID and sits under the plugin's players
		// folder.
		final File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
		final FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// getBoolean on an absent key returns false, so a file without Has_Home counts as having
		// no homes.
		if (!cfg.getBoolean("Has_Home")) {
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.home.null")));
			return true;
		}
		
		// A home exists only if its world entry is present; the home name is the top-level key, so
		// /home Base reads Base.world, Base.X and so on.
		if (!cfg.contains(args[0] + ".world")) {
			cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.home.fail.nonexist").replace("{homeName}", args[0])));
			return true;
		}
		
		if (p.hasPermission("Essentials.bypass.cooldown.home")) {
			World w = Bukkit.getWorld(cfg.getString(args[0] + ".world"));
			double x = cfg.getDouble(args[0] + ".X");
			double y = cfg.getDouble(args[0] + ".Y");
			double z = cfg.getDouble(args[0] + ".Z");
			float yaw = cfg.getInt(args[0] + ".Yaw");
			float pitch = cfg.getInt(args[0] + ".Pitch");
			
			final Location loc = new Location(w, x, y, z, yaw, pitch);
			
			p.teleport(loc);
			return true;
		}
		
		// A second /home while a teleport is pending neither reschedules nor sends a message, so
		// the first request and its timer stand.
		if (!teleports.containsKey(p)) {
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.home.home.teleport.pending").replace("{seconds}", Main.getInstance().getConfig().getInt("Home.Teleport_Cooldown") + "")));
			
			// The task reads the same cfg loaded above, so the coordinates are fixed when the
			// command runs. At 20 ticks per second, a Teleport_Cooldown of 5 delays the task by
			// 100 ticks.
			teleports.put(p, Main.getInstance().getServer().getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
				
				@Override
				public void run() {
					if (teleports.containsKey(p)) {
						World w = Bukkit.getWorld(cfg.getString(args[0] + ".world"));
						double x = cfg.getDouble(args[0] + ".X");
						double y = cfg.getDouble(args[0] + ".Y");
						double z = cfg.getDouble(args[0] + ".Z");
						float yaw = cfg.getInt(args[0] + ".Yaw");
						float pitch = cfg.getInt(args[0] + ".Pitch");
						
						final Location loc = new Location(w, x, y, z, yaw, pitch);
						
						p.teleport(loc);
						p.sendMessage(Main.getInstance().messages.prefix  + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.home.home.teleport.success")));
						
						// Removing the entry stops onMove from treating the player as pending once
						// they have arrived.
						Main.getInstance().getServer().getScheduler().cancelTask(teleports.remove(p));
					}
				}
			}, 20L * Main.getInstance().getConfig().getInt("Home.Teleport_Cooldown")).getTaskId());
		}
		
		return true;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (!teleports.containsKey(e.getPlayer())) return;
		// Only a shift of more than 0.1 blocks cancels; turning the head leaves the position
		// unchanged, so looking around keeps the teleport pending.
		if (e.getFrom().distance(e.getTo()) > 0.1) {
			final Player p = e.getPlayer();
			p.sendMessage(Main.getInstance().messages.prefix  + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.home.home.teleport.fail")));
			
			Main.getInstance().getServer().getScheduler().cancelTask(teleports.remove(p));
		}
	}

}
