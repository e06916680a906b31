/*
 * Handles /essentials: with no arguments it prints a help block, and with the single argument
 * reloadconfig it reloads the plugin configuration through the shared plugin instance. The
 * constructor makes itself the executor of the essentials command, so the command must already be
 * declared for the plugin when this class is built.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_essentials implements CommandExecutor
{
	public Command_essentials() {
		Main.getInstance().getCommand("essentials").setExecutor(this);
	}
	
	/**
	 * Command count printed in the help text; it is a fixed number, not counted from the
	 * registered commands.
	 */
	int amount = 38;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if(args.length == 0) {
			sendHelp_ENGLISH(cs);
		} else if(args.length == 1) {
			// The match ignores case, so RELOADCONFIG also reloads.
			if(args[0].equalsIgnoreCase("reloadconfig")) {
				Main.getInstance().reloadConfig();
				cs.sendMessage(Main.getInstance().messages.prefix + "§fConfiguration successfully reloaded.");
			} else {
				cs.sendMessage(Main.getInstance().messages.prefix + "§fInvalid argument. Valid: §9reloadconfig");
			}
		}
		// Returning true on every path keeps the server from printing the command's usage line.
		return true;
	}
	
	public void sendHelp_ENGLISH(CommandSender cs) {
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		// The version is read from the plugin description, so it always matches the plugin's
		// declared version.
		cs.sendMessage("§8» §9aEssentials §fversion §9" + Main.getInstance().getDescription().getVersion() + " §fby §9Tessaly");
		cs.sendMessage("§8» §9aEssentials §fowns §9" + this.amount + " §9Commands.");
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
		cs.sendMessage("§8» §e<> §8- §3Needed Argument (You have to use it)");
		cs.sendMessage("§8» §e[] §8- §3Optional (You do not have to use it)");
		cs.sendMessage("§8» §5Permissions §8- §eEssentials.cmd.<command>");
		cs.sendMessage("§8» §5Permissions §7- §eExample: Essentials.cmd.broadcast");
		cs.sendMessage("§8» §fFor detailed help, visit my wiki on §9http://aessentials-wiki.example");
		cs.sendMessage("§7[§b✖§7]§8§m-----------------------§7[§b✖§7]");
	}
}
