/*
 * Tests maintenance mode and its whitelist through the /maintenance command. It checks refused
 * logins in the console output and the whitelist stored in maintenance.yml.
 */
package at.lorrelia.aessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class MaintenanceTest extends PluginTest {

	@Test
	void maintenanceRefusesPlayersWhoAreNotListed() throws Exception {
		CraftPlayer alice = op("Alice");
		join("Bob");
		server.quit("Bob");
		type(alice, "/maintenance on");
		assertEquals("[aEssentials] Maintenance enabled.", last(alice));
		// A refused login makes join return null, and the kick reason is written to the console.
		assertNull(join("Bob"));
		assertTrue(consoleText().contains("[refused Bob] Server is in maintenance mode. Please try again later."));

		// The lowercase name still finds Bob, who joined before, and the reply uses his stored
		// spelling.
		type(alice, "/maintenance whitelist add bob");
		assertEquals("[aEssentials] Bob was added to the list.", last(alice));
		assertNotNull(join("Bob"));
		type(alice, "/maintenance off");
		assertNotNull(join("Carol"));
	}

	@Test
	void theWhitelistHoldsUuidsOfKnownPlayers() throws Exception {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		type(alice, "/maintenance whitelist add Bob");
		// The list holds UUID strings, not names, so a name never seen on the server cannot be
		// added.
		assertEquals(Collections.singletonList(bob.getUniqueId().toString()), yaml("maintenance.yml").getStringList("Whitelist"));
		type(alice, "/maintenance whitelist add Bob");
		assertEquals("[aEssentials] Bob is already listed.", last(alice));
		type(alice, "/maintenance whitelist remove Bob");
		assertEquals("[aEssentials] Bob was removed from the list.", last(alice));
		type(alice, "/maintenance whitelist remove Bob");
		assertEquals("[aEssentials] Bob is not listed.", last(alice));
		type(alice, "/maintenance whitelist add Nobody");
		assertEquals("[aEssentials] This player has never been on the server.", last(alice));
		type(alice, "/maintenance off");
		assertEquals("[aEssentials] Maintenance is not active.", last(alice));
		// The switch that maintenance.yml offers is the one that is read.
		switchOn("maintenance.yml", "");
		type(alice, "/maintenance on");
		assertEquals("[aEssentials] Maintenance is already active.", last(alice));
		// "list" is not a subcommand, so the syntax line is shown.
		type(alice, "/maintenance list add Bob");
		assertEquals("[aEssentials] Syntax: /maintenance <on/off/whitelist> [add/remove] [Player]", last(alice));
	}
}
