package at.lorrelia.aessentials.util;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBar {

	/**
	 * Shows the text, with its colour codes already translated, on the player's action bar above
	 * the hotbar.
	 */
	public static void sendPlayerAnnouncement(Player p, String message) {
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(message));
	}
}
