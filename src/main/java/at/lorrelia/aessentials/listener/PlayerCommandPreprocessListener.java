/*
 * Hides commands that reveal server or plugin details, then cancels any command that has no help
 * topic and tells the player it doesn't exist. The blocked notice and the non-existent notice both
 * come from message templates.
 */
package at.lorrelia.aessentials.listener;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;

public class PlayerCommandPreprocessListener implements Listener {
	
	public PlayerCommandPreprocessListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}
	
	@EventHandler
	public void on(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// Each pattern is a lowercase substring test anywhere in the line, so "/pl" also catches
		// "/playtime" and "/ver" also catches "/verify".
		if (!p.hasPermission("Essentials.look") && e.getMessage().toLowerCase().contains("/?")
				| e.getMessage().toLowerCase().contains("/bukkit:?")
				| e.getMessage().toLowerCase().contains("/bukkit:me")
				| e.getMessage().toLowerCase().contains("/minecraft:me")
				| e.getMessage().toLowerCase().contains("/version")
				| e.getMessage().toLowerCase().contains("/icanhasbukkit")
				| e.getMessage().toLowerCase().contains("/about")
				| e.getMessage().toLowerCase().contains("/pl") | e.getMessage().toLowerCase().contains("/plugins")
				| e.getMessage().toLowerCase().contains("/bukkit:about")
				| e.getMessage().toLowerCase().contains("/bukkit:help")
				| e.getMessage().toLowerCase().contains("/ver")) {
			e.setCancelled(true);
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Other.detection.commandblocked")));
			return;
		}

		// The first word keeps its slash; for "/spawn home" the lookup key is "/spawn", the form
		// the help map uses for command topics.
		String cmd = e.getMessage().split(" ")[0];
		HelpTopic helptopic = Bukkit.getHelpMap().getHelpTopic(cmd);
		if (helptopic == null) {
			p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Other.detection.commandnonexist").replace("{command}", cmd)));
			e.setCancelled(true);
		} else {
			// Setting false here also clears any cancellation an earlier listener put on this
			// event.
			e.setCancelled(false);
		}
	}

}
