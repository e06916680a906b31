/*
 * On quit, the default message is replaced by the one from events.yml when QUIT is enabled. The
 * player is also dropped from the vanish set and from PlayerIP. After that, the join listener's
 * duplicate-address check no longer counts them.
 */
package at.lorrelia.aessentials.listener;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.commands.Command_spec;
import at.lorrelia.aessentials.enums.EventType;
import at.lorrelia.aessentials.manager.EssentialsManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {
	
	public PlayerQuitListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}
	
	@EventHandler
	public void on(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		if (EssentialsManager.isEventEnabled(EventType.QUIT)) {
			// Null removes the default quit message whether or not a configured one is broadcast.
			e.setQuitMessage(null);
			File file = new File(
					"plugins//" + Main.getInstance().getDescription().getName() + "//" + "events.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			if (cfg.getBoolean("Quit.message.enabled")) {
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("Quit.message.message").replace("{playerName}", p.getName())));
			}
		}

		if (Command_spec.vanish.contains(p)) {
			Command_spec.vanish.remove(p);
		}

		if (PlayerJoinListener.PlayerIP.containsKey(p)) {
			// The two-argument remove deletes the entry only if the stored host name equals the
			// current one.
			PlayerJoinListener.PlayerIP.remove(p, p.getAddress().getHostName());
		}
	}

}
