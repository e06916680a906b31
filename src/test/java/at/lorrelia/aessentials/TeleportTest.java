/*
 * Drives the teleport commands through the stub Server's chat, move and console calls, then checks
 * where players end up and what they are told. It covers /tp for the sender and for two named
 * players, and /tpall. It covers /tpa with accept, deny, cooldown and timed expiry, /spec hiding
 * and following, and /ping reading the latency field on the player's handle.
 */
package at.lorrelia.aessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class TeleportTest extends PluginTest {

	/**
	 * Compares all three coordinates as one list, so a failure shows the whole position under the
	 * player's name; exact double equality holds because every position here comes from whole or
	 * .5 values.
	 */
	static void assertAt(CraftPlayer p, double x, double y, double z) {
		assertEquals(Arrays.asList(x, y, z), Arrays.asList(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ()), p.getName());
	}

	@Test
	void tpMovesTheSenderOrOnePlayerToAnother() throws Exception {
		CraftPlayer alice = op("Alice");
		join("Bob");
		join("Carol");
		server.move("Bob", 10, 70, 10);
		server.move("Carol", -5, 64, 3);
		type(alice, "/tp Bob");
		assertAt(alice, 10, 70, 10);
		assertEquals("[aEssentials] Teleported to Bob.", last(alice));
		console("tp Bob Carol");
		assertAt(server.online("Bob"), -5, 64, 3);
		assertTrue(consoleText().contains("You teleported Bob to Carol."));
		type(alice, "/tp Bob Nobody");
		assertEquals("[aEssentials] That player is offline.", last(alice));
	}

	@Test
	void tpallBringsEveryoneToTheSender() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		server.move("Alice", 7, 65, 7);
		type(alice, "/tpall");
		assertAt(bob, 7, 65, 7);
		assertEquals("[aEssentials] Alice made a TP-All!", last(bob));
	}

	@Test
	void tpaIsAcceptedOrDenied() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = op("Bob");
		CraftPlayer carol = op("Carol");
		server.move("Bob", 20, 64, 20);
		// Bo is not a full name: the stub's getPlayer falls back to the online player whose name
		// starts with it, so the request goes to Bob.
		type(alice, "/tpa Bo");
		assertEquals(Arrays.asList("[aEssentials] Alice wants to teleport to you!", "[aEssentials] /tpaccept to accept", "[aEssentials] /tpdeny to reject"),
				got(bob).subList(got(bob).size() - 3, got(bob).size()));
		type(bob, "/tpaccept");
		assertAt(alice, 20, 64, 20);
		assertEquals("[aEssentials] Teleporting..", last(alice));

		tick(600);
		type(carol, "/tpa Bob");
		// Carol's request is 600 ticks old when checked, half of the 1200 after which the next
		// test sees a request expire, so it is still pending for the /tpdeny below.
		tick(600);
		assertFalse(got(carol).contains("[aEssentials] Your TPA request expired."));
		type(bob, "/tpdeny");
		assertEquals("[aEssentials] Bob rejected your request.", last(carol));
		assertEquals("[aEssentials] Rejected Carol.", last(bob));
		type(bob, "/tpdeny");
		// The wanted line is second to last, so the command sends one more message after it; the
		// same holds for the checks below and in the next test.
		assertEquals("[aEssentials] You do not have any TPA requests.", got(bob).get(got(bob).size() - 2));
		type(bob, "/tpaccept");
		assertEquals("[aEssentials] You do not have any TPA requests.", got(bob).get(got(bob).size() - 2));
	}

	@Test
	void tpaHasACooldownAndExpiresAfterAMinute() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = op("Bob");
		type(alice, "/tpa Alice");
		assertEquals("[aEssentials] You cannot send yourself a TPA request", got(alice).get(got(alice).size() - 2));
		type(alice, "/tpa Bob");
		type(alice, "/tpa Bob");
		assertEquals("[aEssentials] You have to wait 5 minutes before sending a TPA request.", got(alice).get(got(alice).size() - 2));
		// Expiry falls exactly on the 1200th tick after the request: nothing has arrived at 1199,
		// and the message arrives after one more.
		tick(1199);
		assertFalse(got(alice).contains("[aEssentials] Your TPA request expired."));
		tick(1);
		assertEquals("[aEssentials] Your TPA request expired.", last(alice));
		type(bob, "/tpaccept");
		// The expired request cannot be accepted, so Alice stays at 0.5, 64, 0.5, where the stub
		// Server places every first-time player.
		assertAt(alice, 0.5, 64, 0.5);
	}

	@Test
	void specHidesAndTeleportsUntilOff() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		server.move("Bob", 30, 64, 30);
		type(alice, "/spec Bob");
		assertFalse(bob.canSee(alice));
		assertAt(alice, 30, 64, 30);
		assertEquals(Arrays.asList("[aEssentials] Now spectating Bob."), Arrays.asList(plain(alice.actionBar.get(0))));
		type(alice, "/spec Bob");
		assertEquals("[aEssentials] You are already spectating.", last(alice));
		type(alice, "/spec off");
		assertTrue(bob.canSee(alice));
		assertEquals("[aEssentials] You are no longer spectating.", plain(alice.actionBar.get(1)));
		type(alice, "/spec off");
		assertEquals("[aEssentials] You are not spectating anyone right now.", last(alice));
		type(alice, "/spec Alice");
		assertEquals("[aEssentials] You cannot spectate yourself, silly!", last(alice));
	}

	@Test
	void pingReadsTheConnectionsLatency() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		alice.getHandle().ping = 42;
		bob.getHandle().ping = 7;
		type(alice, "/ping");
		assertEquals("[aEssentials] Your ping is 42ms", last(alice));
		type(alice, "/ping Bob");
		assertEquals("[aEssentials] The ping of Bob is 7ms", last(alice));
	}
}
