/*
 * Tests homes and warps as players use them: setting, listing, limits set by permissions, and the
 * five-second teleport delay that movement cancels. Time is advanced with tick, so a delayed
 * teleport is checked on both sides of the 100-tick mark.
 */
package at.lorrelia.aessentials;

import static at.lorrelia.aessentials.TeleportTest.assertAt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class HomeWarpTest extends PluginTest {

	@Test
	void sethomeHomeAfterTheCooldownAndDelhome() {
		CraftPlayer alice = join("Alice", "Essentials.cmd.sethome", "Essentials.cmd.home", "Essentials.cmd.delhome");
		server.move("Alice", 10, 70, 10);
		// Without a name the home is called Home, which is why the message reads "Home Home".
		type(alice, "/sethome");
		assertEquals("[aEssentials] Home Home set successfully.", last(alice));
		server.move("Alice", 0, 64, 0);
		type(alice, "/home Home");
		assertEquals("[aEssentials] You will be teleported in 5 seconds, don't move..", last(alice));
		// Five seconds are 100 ticks: after 99 Alice is still where she stood, and after one more
		// she is at the home.
		tick(99);
		assertAt(alice, 0, 64, 0);
		tick(1);
		assertAt(alice, 10, 70, 10);
		assertEquals("[aEssentials] Teleportation successfull.", last(alice));

		type(alice, "/delhome Home");
		assertEquals("[aEssentials] You now own 0 homes.", last(alice));
		type(alice, "/home Home");
		assertEquals("[aEssentials] You do not own a home.", last(alice));
	}

	@Test
	void homeLimitsFollowDefaultAndVip() {
		CraftPlayer alice = join("Alice", "Essentials.cmd.sethome", "Essentials.cmd.home");
		type(alice, "/sethome");
		type(alice, "/sethome");
		// The default limit is one home. Naming a home needs the vip permission, which raises the
		// limit to three.
		assertEquals("[aEssentials] You are not allowed to set more than 1 homes.", last(alice));
		type(alice, "/home base");
		assertEquals("[aEssentials] You did not set a home named base. Please type it correctly (case sensitive)!", last(alice));
		type(alice, "/sethome base");
		assertEquals("[aEssentials] You are missing the Essentials.cmd.sethome.vip permission.", last(alice));
		server.grant("Alice", "Essentials.cmd.sethome.vip");
		type(alice, "/sethome base");
		type(alice, "/sethome base");
		assertEquals("[aEssentials] You have already set a home named base.", last(alice));
		type(alice, "/sethome mine");
		type(alice, "/sethome farm");
		assertEquals("[aEssentials] You are not allowed to set more than 3 homes.", last(alice));
		// Home, base and mine fill the three vip places. The wildcard permission lifts the limit,
		// so farm becomes the fourth home counted in Home_Anzahl.
		server.grant("Alice", "Essentials.sethome.*");
		type(alice, "/sethome farm");
		assertEquals(4, yaml("players/" + alice.getUniqueId() + ".yml").getInt("Home_Anzahl"));
	}

	@Test
	void movingCancelsAPendingHomeButBypassIsAtOnce() {
		CraftPlayer alice = join("Alice", "Essentials.cmd.sethome", "Essentials.cmd.home");
		CraftPlayer bob = join("Bob", "Essentials.cmd.sethome", "Essentials.cmd.home");
		type(alice, "/sethome");
		type(bob, "/sethome");
		server.move("Bob", 9, 64, 9);
		type(alice, "/home Home");
		// Bob starts his teleport 50 ticks after Alice. After the next 100 ticks his has finished,
		// while hers was cancelled.
		tick(50);
		type(bob, "/home Home");
		// A shift of 0.05 blocks does not cancel the teleport; the move to 3, 64, 3 does.
		server.move("Alice", 0.5, 64, 0.55);
		server.move("Alice", 3, 64, 3);
		assertEquals("[aEssentials] Teleportation cancelled. Don't move!", last(alice));
		tick(100);
		assertAt(alice, 3, 64, 3);
		assertAt(bob, 0.5, 64, 0.5);
		// With the cooldown bypass the teleport happens at once, without any tick.
		server.grant("Alice", "Essentials.bypass.cooldown.home");
		type(alice, "/home Home");
		assertAt(alice, 0.5, 64, 0.5);
	}

	@Test
	void setwarpWarpAfterTheCooldownAndWarps() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob", "Essentials.cmd.warp", "Essentials.cmd.warps");
		server.move("Alice", 10.7, 64, -3.2);
		type(alice, "/setwarp spawn");
		// The shown coordinates are rounded down to block coordinates: 10.7 becomes 10 and -3.2
		// becomes -4.
		assertEquals("[aEssentials] Warp spawn has been set successfully (world: 10, 64, -4).", last(alice));
		type(bob, "/warps");
		assertEquals("[aEssentials] 1. spawn (world: 10, 64, -4)", last(bob));
		type(bob, "/warp spawn");
		assertEquals("[aEssentials] Teleporting in 5 seconds, don't move..", last(bob));
		tick(100);
		// The warp puts the player two blocks above the stored height, at 66 instead of 64.
		assertAt(bob, 10, 66, -4);
		assertEquals("[aEssentials] Teleported successfully.", last(bob));
		type(bob, "/warp nowhere");
		assertEquals("[aEssentials] The warp nowhere does not exist.", last(bob));
	}

	@Test
	void movingCancelsAPendingWarp() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob", "Essentials.cmd.warp");
		CraftPlayer carol = join("Carol", "Essentials.cmd.warp");
		type(alice, "/setwarp spawn");
		type(bob, "/warp spawn");
		type(carol, "/warp spawn");
		// Only Bob moves, so only his warp is cancelled; Carol arrives two blocks above the spawn
		// height where Alice set the warp.
		server.move("Bob", 5, 64, 5);
		assertEquals("[aEssentials] Teleport cancelled. Don't move!", last(bob));
		tick(100);
		assertAt(bob, 5, 64, 5);
		assertAt(carol, 0, 66, 0);
	}
}
