/*
 * Toggles a player's AFK state for /afk and announces each change to the whole server. The static
 * afk list is the shared state. addAFK and removeAFK update it and broadcast, and other code can
 * call them directly.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_afk implements CommandExecutor {

	public Command_afk() {
		Main.getInstance().getCommand("afk").setExecutor(this);
	}

	/**
	 * addAFK does not check membership, so only the command's contains test keeps a player from
	 * being listed twice.
	 */
	public static List<Player> afk = new LinkedList<Player>();

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		if(!(cs instanceof Player)) {cs.sendMessage(Main.getInstance().messages.fail_console); return true; }
		Player p = (Player) cs;
		if (!p.hasPermission("Essentials.cmd.afk")) {
			Main.getInstance().messages.nopermission(cs, "Essentials.cmd.afk");
			return true;
		}

		// Membership alone decides whether this call leaves or enters AFK.
		if (afk.contains(p)) {
			removeAFK(p);
		} else {
			addAFK(p);
		}
		return true;
	}

	public static void addAFK(Player p) {
		afk.add(p);
		Bukkit.broadcastMessage(Main.getInstance().messages.prefix
				+ ChatColor.translateAlternateColorCodes('&',
						MessageTemplates.getConfiguration("Command.afk.yes").replace("{playerName}", p.getName())));
	}

	public static void removeAFK(Player p) {
		afk.remove(p);
		Bukkit.broadcastMessage(Main.getInstance().messages.prefix
				+ ChatColor.translateAlternateColorCodes('&',
						MessageTemplates.getConfiguration("Command.afk.no").replace("{playerName}", p.getName())));
	}
}
