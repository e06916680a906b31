/*
 * Implements /burn <player> <seconds>: sets an online player on fire for the given time and
 * reports back to the sender, who may be the console.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;
import at.lorrelia.aessentials.util.MathUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_burn implements CommandExecutor {

	public Command_burn() {
		Main.getInstance().getCommand("burn").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!cs.hasPermission("Essentials.cmd.burn")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.burn");
			return true;
		}
		// Exactly a player and a whole-number duration are required. Anything else shows the syntax.
		if (args.length == 2 && MathUtils.isInteger(args[1])) {
			Player target = Bukkit.getPlayerExact(args[0]);
			int seconds = Integer.valueOf(args[1]);
			// The lookup needs the exact name. A partial or offline name ends here with the
			// not-online message.
			if (target == null) {
				cs.sendMessage(Main.getInstance().messages.fail_online);
				return true;
			}
			// Fire time is counted in ticks at 20 per second, so 5 seconds becomes 100 ticks.
			// Values above Integer.MAX_VALUE / 20 overflow the product, and a negative count gives
			// negative ticks.
			target.setFireTicks(seconds * 20);
			cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&',
					MessageTemplates.getConfiguration("Command.burn.success")
							.replace("{playerName}", target.getName())
							.replace("{seconds}", "" + seconds)));
		} else {
			cs.sendMessage(Main.getInstance().messages.fail_syntax + "/burn <Player> <Seconds>");
			return true;
		}
		return true;
	}

}
