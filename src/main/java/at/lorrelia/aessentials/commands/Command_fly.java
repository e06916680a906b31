/*
 * Toggles whether a player may fly through /fly, for the sender when no argument is given or for a
 * named online player when one argument is given. The new state is always the opposite of
 * getAllowFlight, so running it twice puts a player back where they started. Self use needs
 * Essentials.cmd.fly and a player sender; the one-argument form needs Essentials.cmd.fly.others
 * and works from the console too.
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

public class Command_fly implements CommandExecutor {

	public Command_fly() {
		Main.getInstance().getCommand("fly").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if(args.length == 0) {
			if(cs.hasPermission("Essentials.cmd.fly")) {
				if(cs instanceof Player) {
					Player p = (Player) cs;
					
					// Only the allowance is toggled; setFlying is never called, so after enabling,
					// the player still has to take off on their own.
					if(p.getAllowFlight()) {
						p.setAllowFlight(false);
						p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.fly.player.disable")));
					} else {
						p.setAllowFlight(true);
						p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.fly.player.enable")));
					}
				} else {
					cs.sendMessage(Main.getInstance().messages.fail_console);
				}
			} else {
				Main.getInstance().messages.nopermission(cs, "Essentials.cmd.fly");
				return true;
			}
		} else if(args.length == 1) {
			if(cs.hasPermission("Essentials.cmd.fly.others")) {
				Player target = Bukkit.getPlayerExact(args[0]);
				if(target != null) {
					// Same toggle for the target; the templates sit under target.disable and
					// target.enable, each split into .player for the sender with {targetName} and
					// .target for the target with {playerName}.
					if(target.getAllowFlight()) {
						target.setAllowFlight(false);
						cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.fly.target.disable.player").replace("{targetName}", target.getName())));
						target.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.fly.target.disable.target").replace("{playerName}", cs.getName())));
					} else {
						target.setAllowFlight(true);
						cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.fly.target.enable.player").replace("{targetName}", target.getName())));
						target.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.fly.target.enable.target").replace("{playerName}", cs.getName())));
					}
				} else {
					cs.sendMessage(Main.getInstance().messages.fail_online);
				}
			} else {
				Main.getInstance().messages.nopermission(cs, "Essentials.cmd.fly.others");
				return true;
			}
		} else {
			// Two or more arguments end up here.
			cs.sendMessage(Main.getInstance().messages.fail_syntax + "/fly [Player]");
		}
		return true;
	}
}
