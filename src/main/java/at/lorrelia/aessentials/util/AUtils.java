/*
 * Helpers for building named player-head items and applying timed potion effects to players.
 */
package at.lorrelia.aessentials.util;

import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AUtils {

	public static ItemStack Head(String owner, String displayname) {
		

		// The player skull type's ordinal is passed as the item's damage value to pick the player
		// variant of the legacy skull.
		ItemStack head = new ItemStack(Material.LEGACY_SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta headmeta = (SkullMeta) head.getItemMeta();
		headmeta.setOwner(owner);
		headmeta.setDisplayName(displayname);
		head.setItemMeta(headmeta);
		return head;
	}

	public static void addPotionEffect(Player p, PotionEffectType potioneffect, int sekunden, int stärke) {

		// Duration is converted from seconds to ticks at 20 per second, so 5 seconds gives 100
		// ticks.
		p.addPotionEffect(new PotionEffect(potioneffect, sekunden * 20, stärke));

	}
}
