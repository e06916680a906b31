/*
 * While maintenance is active, logins are refused unless the UUID is on the maintenance whitelist.
 * The refusal uses the whitelist kick result and the colour-translated message from the
 * maintenance configuration. When maintenance is off, every login passes this check.
 */
package at.lorrelia.aessentials.listener;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.manager.EssentialsManager;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class AsyncPlayerPreLoginListener implements Listener {
	
	public AsyncPlayerPreLoginListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}
	
	@EventHandler
	public void on(AsyncPlayerPreLoginEvent e) {
		
		if (EssentialsManager.isMaintenanceActive()) {
			if (!EssentialsManager.isWhitelisted(e.getUniqueId())) {
				e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_WHITELIST, ChatColor.translateAlternateColorCodes('&', EssentialsManager.getConfiguration("maintenance", "Message")));
			}
		}
		
	}

}
