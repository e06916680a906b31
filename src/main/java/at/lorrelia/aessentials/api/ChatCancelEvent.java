/*
 * Custom Bukkit event carrying a player and a chat type. getHandlers and the static getHandlerList
 * return the same shared HandlerList, as Bukkit's event system requires of each event class.
 */
package at.lorrelia.aessentials.api;

import at.lorrelia.aessentials.enums.ChatType;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ChatCancelEvent extends Event {
   
	private static final HandlerList HANDLERS = new HandlerList();
	
	private Player p;
	/**
	 * Typed as Enum<ChatType>, so any constant of that enum fits here.
	 */
	private Enum<ChatType> type;
	
	public Player getPlayer(){return this.p;}
	public Enum<ChatType> getType(){return this.type;}

    public ChatCancelEvent(final Player player, final Enum<ChatType> type) {
        this.p = player;
        this.type = type;
    }
    
    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
    
    public static HandlerList getHandlerList() {
    	return HANDLERS;
    	
    }
    
}
