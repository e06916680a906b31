/*
 * Builds ready-to-send chat strings from messages.yml and the main config's prefix. All fields are
 * computed once when an instance is constructed, so edits to the files show only in new instances.
 * Each message is the prefix followed by its text with '&' colour codes translated.
 */
package at.lorrelia.aessentials.manager;

import at.lorrelia.aessentials.Main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageManager {

	File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//messages.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	public String prefix = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("prefix"));
	public String fail_syntax = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("Overall.fail.syntax"));
	public String fail_online = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("Overall.fail.offline"));
	public String fail_console = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("Overall.fail.console"));

	public void nopermission(CommandSender cs, String perm) {
		// {permission} is replaced before colour translation, so the permission name is inserted
		// as plain text.
		cs.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("Overall.fail.permission").replace("{permission}", perm)));
	}

}
