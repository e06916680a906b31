package at.lorrelia.aessentials.listener;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.commands.Command_afk;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {

	public PlayerMoveListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}

	@EventHandler
	public void on(PlayerMoveEvent e) {
		// An absent player who moves is back, and everyone is told so.
		if (Command_afk.afk.contains(e.getPlayer())) {
			Command_afk.removeAFK(e.getPlayer());
		}
	}

}
