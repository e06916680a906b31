/*
 * Sets a game mode through /gamemode, given as the digit 0, 1, 2 or 3 for survival, creative,
 * adventure or spectator. Essentials.cmd.gamemode is checked before anything else, even before the
 * syntax hint; one argument changes the sender's own mode and needs a player sender, two arguments
 * change a named online player's mode and also need Essentials.cmd.gamemode.others. The display
 * name of a mode is the configured template Command.gamemode.mode.<digit>, put into the change
 * message in place of {gamemode}.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_gamemode implements CommandExecutor {
	
	public Command_gamemode() {
		Main.getInstance().getCommand("gamemode").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		// Because this comes before the argument count, a sender without the node gets the
		// no-permission message even for a bare /gamemode.
		if(cs.hasPermission("Essentials.cmd.gamemode")) {
			if(args.length == 0) {
				cs.sendMessage(Main.getInstance().messages.fail_syntax + "/gamemode <GameMode> [Player]");
			} else if(args.length == 1) {
				if(cs instanceof Player) {
					Player p = (Player) cs;
					// The digit is compared as text, not parsed, so "0" selects survival while
					// "00", "survival" or "+0" fall through to the fail message.
					if(args[0].equals("0")) {
						p.setGameMode(GameMode.SURVIVAL);
						// The mode name is color-translated on its own, then put into the
						// template, and the whole string is translated once more; /gamemode 1 sets
						// CREATIVE and shows the mode.1 text.
						p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.player").replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.0")))));
					} else if(args[0].equals("1")) {
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.player").replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.1")))));
					} else if(args[0].equals("2")) {
						p.setGameMode(GameMode.ADVENTURE);
						p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.player").replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.2")))));
					} else if(args[0].equals("3")) {
						p.setGameMode(GameMode.SPECTATOR);
						p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.player").replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.3")))));
					} else {
						// An unknown digit changes nothing and sends only the configured fail
						// message.
						p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.fail")));
					}
				} else {
					cs.sendMessage(Main.getInstance().messages.fail_console);
				}
			} else if(args.length == 2) {
				if(cs.hasPermission("Essentials.cmd.gamemode.others")) {
					// The player name is the second argument and the mode the first, so "/gamemode
					// 3 Steve" puts Steve into spectator. The target is looked up before the digit
					// is checked, so "/gamemode 9 Nobody" reports fail_online, not the mode
					// failure.
					Player target = Bukkit.getPlayerExact(args[1]);
					if(target != null) {
						if(args[0].equals("0")) {
							target.setGameMode(GameMode.SURVIVAL);
							// Here the template is translated before its placeholders are filled,
							// so the inserted name is not color-translated; the mode text was
							// already translated on its own. The sender's message fills
							// {targetName} and {gamemode}.
							cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.target.player")).replace("{targetName}", target.getName()).replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.0"))));
							// The target's message fills {playerName} with the sender's name,
							// which for the console is the console's own name.
							target.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.target.target")).replace("{playerName}", cs.getName()).replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.0"))));
						} else if(args[0].equals("1")) {
							target.setGameMode(GameMode.CREATIVE);
							cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.target.player")).replace("{targetName}", target.getName()).replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.1"))));
							target.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.target.target")).replace("{playerName}", cs.getName()).replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.1"))));
						} else if(args[0].equals("2")) {
							target.setGameMode(GameMode.ADVENTURE);
							cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.target.player")).replace("{targetName}", target.getName()).replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.2"))));
							target.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.target.target")).replace("{playerName}", cs.getName()).replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.2"))));
						} else if(args[0].equals("3")) {
							target.setGameMode(GameMode.SPECTATOR);
							cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.target.player")).replace("{targetName}", target.getName()).replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.3"))));
							target.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.change.target.target")).replace("{playerName}", cs.getName()).replace("{gamemode}", ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.mode.3"))));
						} else {
							// With a valid target but an unknown digit, the target's mode stays
							// the same and is not told anything; only the sender gets the fail
							// message.
							cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.gamemode.fail")));
						}
					} else {
						cs.sendMessage(Main.getInstance().messages.fail_online);
					}
				} else {
					Main.getInstance().messages.nopermission(cs, "Essentials.cmd.gamemode.others");
					return true;
				}
			} else {
				// Three or more arguments get the same syntax hint as none.
				cs.sendMessage(Main.getInstance().messages.fail_syntax + "/gamemode <GameMode> [Player]");
			}
		} else {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.gamemode");
			return true;
		}
		// Every path returns true, so the server's own usage text never shows.
		return true;
	}
}
