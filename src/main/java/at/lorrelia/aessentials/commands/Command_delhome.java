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

		// Each player's homes are stored in a file named by their UUID, e.g.
		// plugins/<name>/players/<uuid>.yml.
		File file1 = new File("plugins//" + Main.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
		FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);

		// A missing file or key reads as false, so players who never set a home get the home.null
		// message.
		if (cfg1.getBoolean("Has_Home") == false) {
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&',
					MessageTemplates.getConfiguration("Command.home.null")));
			return true;
		}
		// A home counts as existing when its world key is set. The home name is used as a
		// top-level path.
		if (!cfg1.contains(args[0]+ ".world")) {
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&',
					MessageTemplates.getConfiguration("Command.home.fail.nonexist").replace("{homeName}", args[0])));
			return true;
		}
		// The count drops by one before the check below. When it reaches 0 the Has_Home flag is
		// cleared.
		cfg1.set("Home_Anzahl", cfg1.getInt("Home_Anzahl") - 1);
		// Setting each key to null removes it from the file.
		cfg1.set(args[0] + ".world", null);
		cfg1.set(args[0] + ".X", null);
		cfg1.set(args[0] + ".Y", null);
		cfg1.set(args[0] + ".Z", null);
		cfg1.set(args[0] + ".Yaw", null);
		cfg1.set(args[0] + ".Pitch", null);

		if (cfg1.getInt("Home_Anzahl") < 1) {
			cfg1.set("Has_Home", false);
		}
		// The success messages are sent only after the save returns. A failed save is logged and
		// sends nothing.
		try {
			cfg1.save(file1);
			p.sendMessage(Main.getInstance().messages.prefix
					+ ChatColor.translateAlternateColorCodes('&',
							MessageTemplates.getConfiguration("Command.home.delhome.success").replace("{homeName}",
									args[0])));
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&',
					MessageTemplates.getConfiguration("Command.home.newhomes").replace("{homeCount}",
							cfg1.getInt("Home_Anzahl") + "")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
