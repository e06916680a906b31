/*
 * Registers itself as an event listener of this plugin the moment it is constructed.
 */
package at.lorrelia.aessentials.listener;

import at.lorrelia.aessentials.Main;

import org.bukkit.event.Listener;

public class EntityDamageListener implements Listener {
	
	public EntityDamageListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}

}
