/*
 * Checks the static entry points other plugins call against state the plugin builds from real
 * joins, commands and its YAML files. These are EssentialsManager, LocationManager, AUtils and
 * ConfigurationManager. Each test joins players through PluginTest and acts. It then reads the
 * answer from the API and, where the value is kept, also from the file on disk.
 */
package at.lorrelia.aessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.lorrelia.aessentials.enums.EventType;
import at.lorrelia.aessentials.manager.ConfigurationManager;
import at.lorrelia.aessentials.manager.EssentialsManager;
import at.lorrelia.aessentials.util.AUtils;
import at.lorrelia.aessentials.util.LocationManager;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class ApiTest extends PluginTest {

	@Test
	void essentialsManagerAnswersFromThePluginsState() {
		CraftPlayer alice = op("Alice");
		// The first join is counted a few ticks later, as ListenerTest also shows, so the count is
		// read after five ticks.
		tick(5);
		assertEquals(1, EssentialsManager.getRegisteredPlayers());
		assertTrue(EssentialsManager.isEventEnabled(EventType.JOIN));
		assertFalse(EssentialsManager.isEventEnabled(EventType.DROP));
		assertEquals("&cYou are not allowed to drop items.", EssentialsManager.getConfiguration("events", "Drop.message.message"));

		EssentialsManager.setWhitelist(true);
		// Turning the whitelist on is what isMaintenanceActive reports, and the whitelist is
		// checked by UUID.
		EssentialsManager.addToWhitelist(alice);
		assertTrue(EssentialsManager.isMaintenanceActive());
		assertTrue(EssentialsManager.isWhitelisted(alice.getUniqueId()));
		EssentialsManager.addCensor("Darn");
		// isCensored compares case-sensitively here, unlike the chat filter in ChatTest, which
		// catches "DARN" after "darn" is added.
		assertTrue(EssentialsManager.isCensored("Darn"));
		assertFalse(EssentialsManager.isCensored("darn"));
		type(alice, "/globalmute on");
		assertTrue(EssentialsManager.isGlobalMuteActive());
	}

	@Test
	void locationManagerKeepsNamedLocationsInLocsYml() {
		CraftPlayer alice = join("Alice");
		// Yaw 90 and pitch 10 come back as floats, so the expected list below uses 90f and 10f; a
		// Double 90.0 would not equal the Float.
		LocationManager.setLocation("arena", server.getWorld("world_nether"), 1.5, 70, -2, 90, 10);
		server.move("Alice", 4, 65, 4);
		LocationManager.setLocation("start", alice);
		assertTrue(LocationManager.isLocation("arena"));
		assertFalse(LocationManager.isLocation("lobby"));
		Location arena = LocationManager.getLocation("arena");
		assertEquals(server.getWorld("world_nether"), arena.getWorld());
		assertEquals(Arrays.asList(1.5, 70.0, -2.0, 90f, 10f), Arrays.asList(arena.getX(), arena.getY(), arena.getZ(), arena.getYaw(), arena.getPitch()));
		assertEquals(4, LocationManager.getLocation("start").getX());
		// Locations are stored under aEssentials.<name> in locs.yml, so the saved x of start is
		// read back from disk as 4.0.
		assertEquals(4.0, yaml("locs.yml").getDouble("aEssentials.start.x"));
	}

	@Test
	void autilsAndGetUuidServeOtherPlugins() {
		CraftPlayer alice = join("Alice");
		ItemStack head = AUtils.Head("Notch", "§6Head");
		assertEquals("Notch", ((SkullMeta) head.getItemMeta()).getOwner());
		assertEquals("§6Head", head.getItemMeta().getDisplayName());
		// Duration is given in seconds and stored in ticks: 5 seconds times 20 ticks gives the 100
		// checked below, while the amplifier 1 passes through unchanged.
		AUtils.addPotionEffect(alice, PotionEffectType.SPEED, 5, 1);
		PotionEffect effect = alice.getActivePotionEffects().get(0);
		assertEquals(Arrays.asList(PotionEffectType.SPEED, 100, 1), Arrays.asList(effect.getType(), effect.getDuration(), effect.getAmplifier()));
		// The name lookup ignores case, so "alice" finds Alice's UUID, while Bob, never seen,
		// gives null.
		assertEquals(alice.getUniqueId(), ConfigurationManager.getUUID("alice"));
		assertNull(ConfigurationManager.getUUID("Bob"));
	}
}
