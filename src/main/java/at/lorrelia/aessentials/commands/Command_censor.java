/*
 * Implements /censor add|remove <word>, which edits the censored-word list kept by
 * EssentialsManager. Each branch checks isCensored first, so adding a listed word or removing an
 * unlisted one only sends the matching fail message. The subcommand is matched ignoring case, but
 * the word is passed on exactly as typed.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;
import at.lorrelia.aessentials.manager.EssentialsManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_censor implements CommandExecutor {

	public Command_censor() {
		Main.getInstance().getCommand("censor").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!cs.hasPermission("Essentials.cmd.censor")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.censor");
			return true;
		}
		// Exactly two arguments are required, so an entry of more than one word cannot be given.
		if (args.length != 2) {
			cs.sendMessage(Main.getInstance().messages.fail_syntax + "/censor <add/remove> <Word>");
			return true;
		}
		if (args[0].equalsIgnoreCase("add")) {

			// The word goes to EssentialsManager as typed, so whether case matters is decided
			// there.
			if (!EssentialsManager.isCensored(args[1])) {
				EssentialsManager.addCensor(args[1]);
				cs.sendMessage(Main.getInstance().messages.prefix
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("Command.censor.add.success").replace("{word}",
										args[1])));
			} else {
				cs.sendMessage(Main.getInstance().messages.prefix
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("Command.censor.add.fail").replace("{word}",
										args[1])));
			}
		} else if (args[0].equalsIgnoreCase("remove")) {
			if (EssentialsManager.isCensored(args[1])) {
				EssentialsManager.removeCensor(args[1]);
				cs.sendMessage(Main.getInstance().messages.prefix
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("Command.censor.remove.success").replace("{word}",
										args[1])));
			} else {
				cs.sendMessage(Main.getInstance().messages.prefix
						+ ChatColor.translateAlternateColorCodes('&',
								MessageTemplates.getConfiguration("Command.censor.remove.fail").replace("{word}",
										args[1])));
			}
		} else {
			// An unknown subcommand with the right argument count gets the same syntax hint as a
			// wrong count.
			cs.sendMessage(Main.getInstance().messages.fail_syntax + "/censor <add/remove> <Word>");
		}
		return true;
	}
}
