package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;
import at.lorrelia.aessentials.util.MathUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Command_giveall implements CommandExecutor 
{
	public Command_giveall() {
		Main.getInstance().getCommand("giveall").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if(cs.hasPermission("Essentials.cmd.giveall")) {
			if(args.length == 2) {
				
				if(MathUtils.isInteger(args[1])) {
					
					// args[0] names a Material constant such as DIAMOND, in any case; any other name
					// shows the syntax.
					Material id = Material.matchMaterial(args[0]);
					if (id == null) {
						cs.sendMessage(Main.getInstance().messages.fail_syntax + "/giveall <Item Name> <Amount>");
						return true;
					}
					int amount = Integer.valueOf(args[1]);
					
					// Each online player gets a copy of one stack template, because addItem may lower
					// the amount of the stack it is given, so "/giveall DIAMOND 5" gives each player 5
					// diamonds.
					ItemStack item = new ItemStack(id, amount);
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.getInventory().addItem(item.clone());
					}
					
					// A single broadcast is sent after the loop, naming the sender as the giver.
					Bukkit.broadcastMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.giveall.message").replace("{amount}", "" + amount).replace("{item}", item.getType().name()).replace("{playerName}", cs.getName())));
					
				} else {
					cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.giveall.fail.integer")));
				}
			} else {
				cs.sendMessage(Main.getInstance().messages.fail_syntax + "/giveall <Item Name> <Amount>");
			}
		} else {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.giveall");
			return true;
		}
		return true;
	}
}
