/*
 * Lets a player wear the stack held in the main hand as a helmet, through /hat. Console senders
 * and players without permission are turned away before the hand is read. A player with an empty
 * hand gets the fail message and nothing in the inventory changes.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Command_hat implements CommandExecutor {
	
	public Command_hat() {
		Main.getInstance().getCommand("hat").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if (!(cs instanceof Player)) {
			cs.sendMessage(Main.getInstance().messages.fail_console);
			return true;
		}
	
		Player p = (Player) cs;
		
		if (!p.hasPermission("Essentials.cmd.hat")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.hat");
			return true;
		}
		
		// Both null and AIR count as an empty hand, so a player holding nothing never has an empty
		// stack put on their head.
		if (p.getInventory().getItemInMainHand() == null || p.getInventory().getItemInMainHand().getType() == Material.AIR) {
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.hat.fail")));
			return true;
		}
		
		// The helmet is set from the held stack before removal, while that stack can still be read
		// from the hand. A helmet already worn goes back into the inventory.
		ItemStack helmet = p.getInventory().getHelmet();
		p.getInventory().setHelmet(p.getInventory().getItemInMainHand());
		p.getInventory().removeItem(p.getInventory().getItemInMainHand());
		// An empty helmet slot may come back as null or as AIR, so both are skipped rather than
		// added to the inventory.
		if (helmet != null && helmet.getType() != Material.AIR) {
			p.getInventory().addItem(helmet);
		}
		p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.hat.success")));
		return true;
	}

}
