/*
 * Restores health and food through /heal [Player], either for the sender or for a named online
 * player. The argument count picks the case. With none, the sender is healed, which needs its own
 * permission and a player sender. With one, the named target is healed under a separate others
 * permission. Any other count gets the syntax message. When someone else is healed, both the
 * sender and the target are told.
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

public class Command_heal implements CommandExecutor {
	
	public Command_heal() {
		Main.getInstance().getCommand("heal").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (args.length == 0) {
			if (!cs.hasPermission("Essentials.cmd.heal")) {
				Main.getInstance().messages.nopermission(cs, "Essentials.cmd.heal");
				return true;
			}
			
			if (cs instanceof Player) {
				Player p = (Player) cs;
				
				// 20 fills the food bar; health is set to the player's maximum.
				p.setFoodLevel(20);
				// getMaxHealth gives the player's current maximum, so health is set to whatever
				// cap the player has at that moment.
				p.setHealth(p.getMaxHealth());
				p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.saturation.heal.success.own")));
				return true;
			} else {
				cs.sendMessage(Main.getInstance().messages.fail_console);
				return true;
			}
		} else if (args.length == 1) {
			if (!cs.hasPermission("Essentials.cmd.heal.others")) {
				Main.getInstance().messages.nopermission(cs, "Essentials.cmd.heal.others");
				return true;
			}
			
			// Only the exact name of an online player matches; any other name gives null and the
			// offline message.
			Player target = Bukkit.getPlayerExact(args[0]);
			if (target == null) {
				cs.sendMessage(Main.getInstance().messages.fail_online);
				return true;
			}
			
			target.setFoodLevel(20);
			target.setHealth(target.getMaxHealth());
			
			cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.saturation.heal.success.player").replace("{targetName}", target.getName())));
			target.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.saturation.heal.success.target").replace("{playerName}", cs.getName())));
			return true;
		}
		
		cs.sendMessage(Main.getInstance().messages.fail_syntax + "/heal [Player]");
		return true;
	}
}
