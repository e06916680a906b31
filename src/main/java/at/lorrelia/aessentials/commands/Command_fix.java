/*
 * Repairs the item in the sending player's main hand through /fix. Only a player with
 * Essentials.cmd.fix can use it; an empty hand and an item that is not a sword, armor piece, bow,
 * fishing rod, pickaxe, axe, spade or hoe each get their own configured failure message. The item
 * kind is found by converting the Bukkit stack to the server's internal item and testing its
 * class, while the repair writes to the Bukkit stack taken from the hand.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import net.minecraft.server.v1_13_R2.ItemArmor;
import net.minecraft.server.v1_13_R2.ItemAxe;
import net.minecraft.server.v1_13_R2.ItemBow;
import net.minecraft.server.v1_13_R2.ItemFishingRod;
import net.minecraft.server.v1_13_R2.ItemHoe;
import net.minecraft.server.v1_13_R2.ItemPickaxe;
import net.minecraft.server.v1_13_R2.ItemSpade;
import net.minecraft.server.v1_13_R2.ItemSword;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Command_fix implements CommandExecutor {
	
	public Command_fix() {
		Main.getInstance().getCommand("fix").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, final String arg, final String[] args) {
		// Console senders are turned away before any permission check.
		if(cs instanceof Player) {
			Player p = (Player) cs;
			if(p.hasPermission("Essentials.cmd.fix")) {
				ItemStack m = p.getInventory().getItemInMainHand();
				// An empty main hand reports AIR rather than null, so this check catches it.
				if(m.getType() == Material.AIR) {
					p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.fix.fail.item")));
					return true;
				} else {
					// Only weapons, tools and armor can be repaired
					if(CraftItemStack.asNMSCopy(p.getInventory().getItemInMainHand()).getItem() instanceof ItemSword
							|| CraftItemStack.asNMSCopy(p.getInventory().getItemInMainHand()).getItem() instanceof ItemArmor
							|| CraftItemStack.asNMSCopy(p.getInventory().getItemInMainHand()).getItem() instanceof ItemBow
							|| CraftItemStack.asNMSCopy(p.getInventory().getItemInMainHand()).getItem() instanceof ItemFishingRod
							|| CraftItemStack.asNMSCopy(p.getInventory().getItemInMainHand()).getItem() instanceof ItemPickaxe
							|| CraftItemStack.asNMSCopy(p.getInventory().getItemInMainHand()).getItem() instanceof ItemAxe
							|| CraftItemStack.asNMSCopy(p.getInventory().getItemInMainHand()).getItem() instanceof ItemSpade
							|| CraftItemStack.asNMSCopy(p.getInventory().getItemInMainHand()).getItem() instanceof ItemHoe) {
						// Durability here counts damage taken, so setting it to 0 makes the item
						// like new, e.g. a sword with 120 damage goes back to 0. The class tests
						// above only read the item; this is the one line that changes it.
						m.setDurability((short) 0);
						p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.fix.success")));
					} else {
						// Reached for any held item outside the listed classes, such as blocks or
						// food.
						p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.fix.fail.notvalid")));
					}
				}
			} else {
				Main.getInstance().messages.nopermission(cs, "Essentials.cmd.fix");
				return true;
			}
		} else {
			cs.sendMessage(Main.getInstance().messages.fail_console);
		}
		return true;
	}
}
