/*
 * Opens another online player's inventory for the sender through /invsee <Player>. It first checks
 * that the sender is a player with permission and that exactly one name was given. The sender then
 * gets a confirmation that names the target.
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

public class Command_invsee implements CommandExecutor {
	
	public Command_invsee() {
		Main.getInstance().getCommand("invsee").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (cs instanceof Player) {
			Player p = (Player) cs;
			
			if (!p.hasPermission("Essentials.cmd.invsee")) {
				Main.getInstance().messages.nopermission(cs, "Essentials.cmd.invsee");
				return true;
			}
			
			if (args.length != 1) {
				p.sendMessage(Main.getInstance().messages.fail_syntax + "/invsee <Player>");
				return true;
			}
			
			// getPlayerExact needs the full name of someone online; a partial or offline name
			// gives null and the offline message.
			Player target = Bukkit.getPlayerExact(args[0]);
			
			if (target == null) {
				p.sendMessage(Main.getInstance().messages.fail_online);
				return true;
			}
			
			p.openInventory(target.getInventory());
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.invsee.success").replace("{targetName}", target.getName())));
		} else {
			cs.sendMessage(Main.getInstance().messages.fail_console);
		}
		
		return true;
	}

}
