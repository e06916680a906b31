/*
 * Controls a maintenance mode and its whitelist through /maintenance and keeps all of that state
 * in EssentialsManager. With one argument, on or off switches the mode, and each refuses when the
 * mode is already in that state. With three arguments, whitelist add or remove finds a known
 * player by name and changes their entry by UUID. The current state is read from EssentialsManager
 * before every change, so a repeated command gets a fail message instead of being applied twice.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;
import at.lorrelia.aessentials.manager.EssentialsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_maintenance implements CommandExecutor {
	
	public Command_maintenance() {
		Main.getInstance().getCommand("maintenance").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!cs.hasPermission("Essentials.cmd.maintenance")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.maintenance");
			return true;
		}
		
		if (args.length < 1 || args.length > 3) {
			cs.sendMessage(Main.getInstance().messages.fail_syntax + "/maintenance <on/off/whitelist> [add/remove] [Player]");
			return true;
		}
		
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("on")) {
				if (EssentialsManager.isMaintenanceActive()) {
					cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.maintenance.enable.fail")));
					return true;
				}
				
				// Maintenance is switched on here with setWhitelist(true) and off below with
				// setWhitelist(false); both branches judge the current state by
				// isMaintenanceActive.
				EssentialsManager.setWhitelist(true);
				cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.maintenance.enable.success")));
			} else if (args[0].equalsIgnoreCase("off")) {
				if (EssentialsManager.isMaintenanceActive()) {
					EssentialsManager.setWhitelist(false);
					cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.maintenance.disable.success")));
					return true;
				}
				
				cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.maintenance.disable.fail")));
			}
		} else if (args.length == 3) {
			if (args[0].equalsIgnoreCase("whitelist")) {
				if (args[1].equalsIgnoreCase("add")) {
					OfflinePlayer target = null;
					// Every known offline player is compared case-insensitively with no early
					// exit, so when several records share a name in different case the last one
					// wins; searching steve matches both Steve and STEVE and keeps whichever comes
					// later.
					for (OfflinePlayer op : Bukkit.getOfflinePlayers()) {
						if (op.getName().equalsIgnoreCase(args[2])) {
							target = op;
						}
					}
					
					// A name that matched no known player gets the shared Overall.fail.null
					// message.
					if (target == null) {
						cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Overall.fail.null")));
						return true;
					}
					
					// Membership is checked by the resolved player's UUID, not by the typed name.
					if (EssentialsManager.isWhitelisted(target.getUniqueId())) {
						cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.maintenance.add.fail").replace("{playerName}", target.getName())));
						return true;
					}
					
					EssentialsManager.addToWhitelist(target);
					cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.maintenance.add.success").replace("{playerName}", target.getName())));
					return true;
				} else if (args[1].equalsIgnoreCase("remove")) {
					// Same lookup as for add, where the last case-insensitive match wins.
					OfflinePlayer target = null;
					for (OfflinePlayer op : Bukkit.getOfflinePlayers()) {
						if (op.getName().equalsIgnoreCase(args[2])) {
							target = op;
						}
					}
					
					if (target == null) {
						cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Overall.fail.null")));
						return true;
					}
					
					// Removing someone who is not on the list is refused with a message naming
					// them, which mirrors the duplicate check for add.
					if (!EssentialsManager.isWhitelisted(target.getUniqueId())) {
						cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.maintenance.remove.fail").replace("{playerName}", target.getName())));
						return true;
					}
					
					EssentialsManager.removeFromWhitelist(target);
					cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.maintenance.remove.success").replace("{playerName}", target.getName())));
				} else {
					// A second argument other than add or remove gets the full syntax line, as
					// does a first argument other than whitelist below.
					cs.sendMessage(Main.getInstance().messages.fail_syntax + "/maintenance <on/off/whitelist> [add/remove] [Player]");
				}
				
			} else {
				cs.sendMessage(Main.getInstance().messages.fail_syntax + "/maintenance <on/off/whitelist> [add/remove] [Player]");
			}
		}
		
		return true;
	}

}
