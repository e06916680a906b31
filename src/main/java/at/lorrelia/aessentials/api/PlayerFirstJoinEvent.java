package at.lorrelia.aessentials.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Custom Bukkit event fired when a player joins for the first time, carrying the player and the id
 * the join was counted as.
 */
public class PlayerFirstJoinEvent extends Event {

	/**
	 * Bukkit requires one handler list shared by every instance of the event.
	 */
	private static final HandlerList HANDLERS = new HandlerList();

	private Player p;
	private int id;

	public Player getPlayer(){return this.p;}
	public int getId(){return this.id;}

    public PlayerFirstJoinEvent(final Player player, final int id) {
        this.p = player;
        this.id = id;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    /**
     * Bukkit finds handlers through this static method, so it must return the same list as
     * getHandlers.
     */
    public static HandlerList getHandlerList() {
    	return HANDLERS;
    }

}
