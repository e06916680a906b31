/*
 * Implements /day [world]: sets a world's time to 0 and confirms. With no argument it acts on the
 * player's current world. With one argument it looks the world up by name, which also needs the
 * .others permission. Any other argument count does nothing and sends no message.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_day implements CommandExecutor {

	public Command_day() {
		Main.getInstance().getCommand("day").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!cs.hasPermission("Essentials.cmd.day")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.day");
			return true;
		}

		if (args.length == 0) {
			if (cs instanceof Player) {
				Player p = (Player) cs;
				// setTime changes only this world, not the others on the server.
				p.getWorld().setTime(0L);
				p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&',
						MessageTemplates.getConfiguration("Command.time.day.success").replace("{world}",
								p.getWorld().getName())));
			} else {
				// The console has no current world, so the no-argument form is refused.
				cs.sendMessage(Main.getInstance().messages.fail_console);
			}
		} else if (args.length == 1) {
			if (!cs.hasPermission("Essentials.cmd.day.others")) {
				Main.getInstance().messages.nopermission(cs, "Essentials.cmd.day.others");
				return true;
			}

			// A null result means no loaded world has that name, and the error shows the name as
			// typed.
			World w = Bukkit.getWorld(args[0]);

			if (w == null) {
				cs.sendMessage(Main.getInstance().messages.prefix
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("Command.time.fail.world").replace("{world}",
										args[0])));
				return true;
			}
			w.setTime(0L);
			cs.sendMessage(Main.getInstance().messages.prefix
					+ ChatColor.translateAlternateColorCodes('&',
							MessageTemplates.getConfiguration("Command.time.day.success").replace("{world}",
									w.getName())));
		}
		return true;
	}
}
