/*
 * Registers itself as an event listener of this plugin as soon as it is constructed.
 */
package at.lorrelia.aessentials.listener;

import at.lorrelia.aessentials.Main;

import org.bukkit.event.Listener;

public class PlayerDeathListener implements Listener {
	
	public PlayerDeathListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}

}
