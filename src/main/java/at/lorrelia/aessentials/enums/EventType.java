package at.lorrelia.aessentials.enums;

/**
 * Player events whose handling can be switched on through EssentialsManager.isEventEnabled.
 */
public enum EventType {
	
	/**
	 * Represents the PlayerJoinEvent
	 */
	JOIN, 
	/**
	 * Represents the PlayerQuitEvent
	 */
	QUIT, 
	/**
	 * Represents the PlayerDropItemEvent
	 */
	DROP
	;

}
