/*
 * Checks that /night, /day and /sun change the time or weather in the sender's world or in a named
 * one, and report it. A named world needs the .others node. Once server.op gives Alice every
 * permission, a world that does not exist is reported by name.
 */
package at.lorrelia.aessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.World;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class WorldCommandsTest extends PluginTest {

	@Test
	void dayNightAndSunChangeTheSendersWorldOrANamedOne() {
		CraftPlayer alice = op("Alice");
		World world = server.getWorld("world");
		World nether = server.getWorld("world_nether");
		type(alice, "/night");
		// 13000 is the night time and 0 the day time the commands set, counted in ticks of the
		// day.
		assertEquals(13000, world.getTime());
		assertEquals("[aEssentials] You set the time in world to night.", last(alice));
		type(alice, "/day");
		assertEquals(0, world.getTime());

		nether.setStorm(true);
		nether.setThundering(true);
		type(alice, "/sun world_nether");
		assertFalse(nether.hasStorm());
		assertFalse(nether.isThundering());
		assertEquals("[aEssentials] You set the weather in world_nether to clear.", last(alice));
	}

	@Test
	void aNamedWorldNeedsOthersAndMustExist() {
		CraftPlayer alice = join("Alice", "Essentials.cmd.night");
		type(alice, "/night world_nether");
		assertEquals("[aEssentials] You are missing the Essentials.cmd.night.others permission.", last(alice));
		server.op("Alice");
		type(alice, "/day nowhere");
		assertEquals("[aEssentials] The world nowhere does not exist.", last(alice));
	}
}
