/*
 * Broadcasts the joined command arguments to every online player behind the plugin prefix, with &
 * color codes translated. There is no Player check, so the console may use it as well.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_broadcast implements CommandExecutor {

	public Command_broadcast() {
		Main.getInstance().getCommand("broadcast").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!cs.hasPermission("Essentials.cmd.broadcast")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.broadcast");
			return true;
		}
		if (args.length < 1) {
			cs.sendMessage(Main.getInstance().messages.fail_syntax + "/broadcast <Message>");
			return true;
		}
		String reason = "";
		for (int i = 0; i < args.length; i++) {
			// Each argument is preceded by a space, so /broadcast Hi all yields " Hi all", with a
			// leading space after the prefix.
			reason = reason + " " + args[i];
		}
		Bukkit.broadcastMessage(
				Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', reason));
		return true;
	}

}
