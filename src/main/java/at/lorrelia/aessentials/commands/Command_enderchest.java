/*
 * Implements /enderchest [player]: opens the sender's own ender chest, or that of another online
 * player when a name is given, in the sender's view. Only players can use it, and the console gets
 * its failure message before any permission check. Viewing another player's chest needs the
 * .others permission. The base permission is checked only in the no-argument branch.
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

public class Command_enderchest implements CommandExecutor {

	public Command_enderchest() {
		Main.getInstance().getCommand("enderchest").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (cs instanceof Player) {
			Player p = (Player) cs;
			if (args.length == 0) {
				if (!cs.hasPermission("Essentials.cmd.enderchest")) {
					Main.getInstance().messages.nopermission(cs, "Essentials.cmd.enderchest");
					return true;
				}
				p.openInventory(p.getEnderChest());
				p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&',
						MessageTemplates.getConfiguration("Command.enderchest.success.player")));

			} else if (args.length == 1) {
				if (!cs.hasPermission("Essentials.cmd.enderchest.others")) {
					Main.getInstance().messages.nopermission(cs, "Essentials.cmd.enderchest.others");
					return true;
				}
				Player target = Bukkit.getPlayerExact(args[0]);
				if (target == null) {
					cs.sendMessage(Main.getInstance().messages.fail_online);
					return true;
				}
				// The target's own ender chest inventory is opened, so the viewer's changes land
				// in the target's chest. The target gets no notice.
				p.openInventory(target.getEnderChest());
				p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&',
						MessageTemplates.getConfiguration("Command.enderchest.success.target")
								.replace("{targetName}", target.getName())));

			} else {
				// Two or more arguments reach this hint without any permission check.
				cs.sendMessage(Main.getInstance().messages.fail_syntax + "/enderchest [Player]");
			}
		} else {
			cs.sendMessage(Main.getInstance().messages.fail_console);
		}
		return true;
	}

}
