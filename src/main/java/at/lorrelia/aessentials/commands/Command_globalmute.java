/*
 * Toggles a server-wide mute flag through /globalmute on|off, after checking the sender's
 * permission and the argument count. The flag is a public static field, so every instance shares
 * one value and other classes can read it; this class only writes it. A successful change is
 * broadcast to everyone with the sender's name. A request for the state already in effect is
 * answered only to the sender.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class Command_globalmute implements CommandExecutor, Listener {
	
	public Command_globalmute() {
		Main.getInstance().getCommand("globalmute").setExecutor(this);
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}
	
	/**
	 * Starts false when the class loads, so the mute stays off until a command turns it on.
	 */
	public static boolean gmute = false;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!cs.hasPermission("Essentials.cmd.globalmute")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.globalmute");
			return true;
		}
		
		if (args.length != 1) {
			cs.sendMessage(Main.getInstance().messages.fail_syntax + "/globalmute <on/off>");
			return true;
		}
		
		// Arguments are matched case-insensitively, so ON and Off work as well.
		if (args[0].equalsIgnoreCase("on")) {
			if (!gmute) {
				gmute = true;
				Bukkit.broadcastMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.globalmute.enable.success").replace("{playerName}", cs.getName())));
			} else {
				cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.globalmute.enable.fail")));
			}
		} else if (args[0].equalsIgnoreCase("off")) {
			if (gmute) {
				gmute = false;
				Bukkit.broadcastMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.globalmute.disable.success").replace("{playerName}", cs.getName())));
			} else {
				cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.globalmute.disable.fail")));
			}
		}
		
		return true;
	}

}
