/*
 * Clears chat for /cc by sending 100 blank lines to each online player. Players with a bypass
 * permission are skipped and get a notice instead. Everyone is then told who cleared the chat.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_cc implements CommandExecutor {

	public Command_cc() {
		Main.getInstance().getCommand("cc").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!cs.hasPermission("Essentials.cmd.cc")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.cc");
			return true;
		}

		for (Player all : Bukkit.getOnlinePlayers()) {
			// Either the general bypass or the cc-specific one spares a player.
			if (all.hasPermission("Essentials.bypass") || all.hasPermission("Essentials.bypass.cc")) {
				all.sendMessage(Main.getInstance().messages.prefix
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("Command.cc.except")));
				continue;
			}
			for (int i = 0; i < 100; i++) {
				all.sendMessage("");
			}
		}
		// The announcement goes to all players, bypassers included, after the blank lines, so it
		// sits at the bottom of each cleared chat.
		Bukkit.broadcastMessage(Main.getInstance().messages.prefix
				+ ChatColor.translateAlternateColorCodes('&',
						MessageTemplates.getConfiguration("Command.cc.cleared")
								.replace("{playerName}", cs.getName())));
		return true;
	}
}
