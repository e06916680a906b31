/*
 * Sets a player's food level to 20 through /feed, either for the sender when no argument is given
 * or for a named online player when one argument is given; any other argument count gets a syntax
 * hint. Each branch checks its own permission node first, Essentials.cmd.feed for self and
 * Essentials.cmd.feed.others for others, so holding one does not grant the other. Messages come
 * from configured templates with & color codes translated.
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
import org.bukkit.event.Listener;

public class Command_feed implements CommandExecutor, Listener {
	
	public Command_feed() {
		Main.getInstance().getCommand("feed").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if(args.length == 0) {
			if(cs.hasPermission("Essentials.cmd.feed")) {
				if(cs instanceof Player) {
					Player p = (Player) cs;
					
					// 20 fills the hunger bar; saturation is not touched.
					p.setFoodLevel(20);
					
					p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.saturation.feed.success.own")));
				} else {
					// The console cannot feed itself, but it can use the one-argument form, which
					// has no Player check.
					cs.sendMessage(Main.getInstance().messages.fail_console);
				}
			} else {
				Main.getInstance().messages.nopermission(cs, "Essentials.cmd.feed");
				return true;
			}
		} else if(args.length == 1) {
			if(cs.hasPermission("Essentials.cmd.feed.others")) {
				// getPlayerExact needs the whole name, not a prefix, so "Ste" does not find
				// "Steve".
				Player target = Bukkit.getPlayerExact(args[0]);
				if(target != null) {
					target.setFoodLevel(20);
					
					// The sender gets the .player template with {targetName} filled in, the target
					// gets the .target template with {playerName}; a player who names themself
					// receives both.
					cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.saturation.feed.success.player").replace("{targetName}", target.getName())));
					target.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.saturation.feed.success.target").replace("{playerName}", cs.getName())));
				} else {
					cs.sendMessage(Main.getInstance().messages.fail_online);
				}
			} else {
				Main.getInstance().messages.nopermission(cs, "Essentials.cmd.feed.others");
				return true;
			}
		} else {
			cs.sendMessage(Main.getInstance().messages.fail_syntax + "/feed [Player]");
		}
		return true;
	}
}
