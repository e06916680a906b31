/*
 * When the DROP event is enabled, every item drop is cancelled and, if configured, the player gets
 * a message from events.yml.
 */
package at.lorrelia.aessentials.listener;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.enums.EventType;
import at.lorrelia.aessentials.manager.EssentialsManager;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerDropItemListener implements Listener {
	
	public PlayerDropItemListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}
	
	@EventHandler
	public void on(PlayerDropItemEvent e) {
		// events.yml is read again on each drop, even when the DROP event is disabled.
		File file = new File(
				"plugins//" + Main.getInstance().getDescription().getName() + "//" + "events.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if (EssentialsManager.isEventEnabled(EventType.DROP)) {
			e.setCancelled(true);
			if (cfg.getBoolean("Drop.message.enabled")) {
				// The message text has & colour codes translated; no placeholders are replaced.
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Drop.message.message")));
			}
		}
	}

}
