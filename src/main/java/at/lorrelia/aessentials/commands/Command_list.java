/*
 * Answers /list with a configured message in which {online} becomes the number of online players
 * and {maxonline} the server's player cap; for example, 3 players on a server capped at 20 fill in
 * 3 and 20.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_list implements CommandExecutor {
	
	public Command_list() {
		Main.getInstance().getCommand("list").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!cs.hasPermission("Essentials.cmd.list")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.list");
			return true;
		}
		
		cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.list.success")
				.replace("{online}", Bukkit.getOnlinePlayers().size() + "")
				.replace("{maxonline}", Bukkit.getMaxPlayers() + "")));
		return true;
	}

}
