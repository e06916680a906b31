/*
 * Implements /addlore: joins all arguments into one line, appends it to the lore of the item in
 * the player's main hand, and confirms with a configured message. The constructor binds itself as
 * executor for the addlore command, so creating an instance is the whole registration.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Command_addlore implements CommandExecutor {

	public Command_addlore() {
		Main.getInstance().getCommand("addlore").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if(!(cs instanceof Player)) {cs.sendMessage(Main.getInstance().messages.fail_console); return true; }
		Player p = (Player) cs;
		if (!p.hasPermission("Essentials.cmd.addlore")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.addlore");
			return true;
		}
		if (args.length < 1) {
			p.sendMessage(Main.getInstance().messages.fail_syntax + "/addlore <Text>");
			return true;
		}
		ItemStack m = p.getInventory().getItemInMainHand();
		// An empty hand reads as AIR and is rejected with a configured message before any meta is
		// read.
		if (m.getType() == Material.AIR) {
			p.sendMessage(Main.getInstance().messages.prefix
					+ ChatColor.translateAlternateColorCodes('&',
							MessageTemplates.getConfiguration("Command.addlore.fail.item")));
			return true;
		}
		ItemMeta meta = m.getItemMeta();
		String text = "";
		// Each argument is followed by a space, so /addlore a b yields "a b " with a trailing
		// space, both in the stored lore and in the {lore} placeholder.
		for (int i = 0; i < args.length; i++) {
			text = text + args[i] + " ";
		}
		List<String> lore = meta.getLore();
		// An item with no lore yet gives null here, so a new list is started.
		if (lore == null) {
			lore = new ArrayList<String>();
		}
		lore.add(ChatColor.translateAlternateColorCodes('&', text));
		meta.setLore(lore);
		// The edited meta has to be set back on the stack before the item shows the new line.
		m.setItemMeta(meta);
		p.sendMessage(Main.getInstance().messages.prefix
				+ ChatColor.translateAlternateColorCodes('&',
						MessageTemplates.getConfiguration("Command.addlore.success").replace("{lore}", text)));
		return true;
	}
}
