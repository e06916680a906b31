/*
 * Sets the server-list MOTD to two config lines, MOTD_01 and MOTD_02, joined by a newline with &
 * colour codes translated. The config is read again on each ping.
 */
package at.lorrelia.aessentials.listener;

import at.lorrelia.aessentials.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPingListener implements Listener {
	
	public ServerListPingListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}

	@EventHandler
	public void on(ServerListPingEvent e) {
		e.setMotd(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("MOTD_01")) + "\n"
				+ ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("MOTD_02")));
	}
}
