/*
 * Implements /clear [player]: empties the sender's inventory, or that of a named online player.
 * Armor is cleared too when the config flag clear_armor is true. With no argument only a player
 * sender is accepted. Clearing another player needs the extra .others permission on top of the
 * base one. Color codes are translated with BungeeCord's ChatColor.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_clear implements CommandExecutor {
		
		public Command_clear() {
			Main.getInstance().getCommand("clear").setExecutor(this);
		}
		
		@Override
		public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
			// The base permission is checked before the argument count, so even the syntax hint
			// needs it.
			if(!cs.hasPermission("Essentials.cmd.clear")){Main.getInstance().messages.nopermission(cs,"Essentials.cmd.clear");return true;}
			if(args.length == 0) {
				if(!(cs instanceof Player)) {cs.sendMessage(Main.getInstance().messages.fail_console); return true; }
				Player p = ((Player)cs);
				    p.getInventory().clear();
				    // Armor is set to null only when clear_armor is true in the plugin config.
				    if(Main.getInstance().getConfig().getBoolean("clear_armor")) {
				    p.getInventory().setArmorContents(null);
					}
				    cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.clear.player")));
				
			}else if(args.length == 1) {
				if(!cs.hasPermission("Essentials.cmd.clear.others")){Main.getInstance().messages.nopermission(cs,"Essentials.cmd.clear.others");return true;}
				Player target = Bukkit.getPlayerExact(args[0]);
				if(target == null){cs.sendMessage(Main.getInstance().messages.fail_online); return true;}
				target.getInventory().clear();
				if(Main.getInstance().getConfig().getBoolean("clear_armor")) {
				target.getInventory().setArmorContents(null);
				}
				// Both sides are told: the sender by the target's name, and the target by the
				// sender's name, which may be the console.
				cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.clear.target.message.player").replace("{targetName}", target.getName())));
				target.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.clear.target.message.target").replace("{playerName}", cs.getName())));
			
				}else {
			// Two or more arguments get the syntax hint.
			cs.sendMessage(Main.getInstance().messages.fail_syntax + "/clear [Player]");
					}
				return true;
			}
		}
