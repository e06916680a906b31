/*
 * Implements /delhome <home>: removes a named home from the player's own YAML file at
 * plugins/<plugin name>/players/<uuid>.yml and lowers its home count. That file holds a Has_Home
 * flag, a Home_Anzahl counter and one section per home with world, X, Y, Z, Yaw and Pitch. The
 * file is loaded fresh on each call and saved back, so each change goes straight to disk.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_delhome implements CommandExecutor {

	public Command_delhome() {
		Main.getInstance().getCommand("delhome").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!cs.hasPermission("Essentials.cmd.delhome")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.delhome");
			return true;
		}
		if (args.length != 1) {
			cs.sendMessage(Main.getInstance().messages.fail_syntax + "/delhome <Home>");
			return true;

		}
		if(!(cs instanceof Player)) {cs.sendMessage(Main.getInstance().messages.fail_console); return true; }
		Player p = ((Player) cs);

		// A missing file loads as an empty configuration, so Has_Home then reads false and the
		// no-home message is sent.
		File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		if (cfg.getBoolean("Has_Home") == false) {
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&',
					MessageTemplates.getConfiguration("Command.home.null")));
			return true;
		}
		// Whether a home exists is decided by its world key alone.
		if (!cfg.contains(args[0]+ ".world")) {
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&',
					MessageTemplates.getConfiguration("Command.home.fail.nonexist").replace("{homeName}", args[0])));
			return true;
		}
		// The count is lowered before the keys are cleared. With 2 homes it becomes 1; reaching 0
		// lets the check below clear Has_Home.
		cfg.set("Home_Anzahl", cfg.getInt("Home_Anzahl") - 1);
		// Setting a key to null removes it from the configuration.
		cfg.set(args[0] + ".world", null);
		cfg.set(args[0] + ".X", null);
		cfg.set(args[0] + ".Y", null);
		cfg.set(args[0] + ".Z", null);
		cfg.set(args[0] + ".Yaw", null);
		cfg.set(args[0] + ".Pitch", null);

		// A limit below 1 covers both 0 and any negative count.
		if (cfg.getInt("Home_Anzahl") < 1) {
			cfg.set("Has_Home", false);
		}
		// The success messages are sent only after the save returns. A failed save is logged and
		// sends nothing.
		try {
			cfg.save(file);
			p.sendMessage(Main.getInstance().messages.prefix
					+ ChatColor.translateAlternateColorCodes('&',
							MessageTemplates.getConfiguration("Command.home.delhome.success").replace("{homeName}",
									args[0])));
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&',
					MessageTemplates.getConfiguration("Command.home.newhomes").replace("{homeCount}",
							cfg.getInt("Home_Anzahl") + "")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
