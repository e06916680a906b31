/*
 * Checks that /enderchest, /invsee and /workbench open the right view for the sender or a named
 * player and report it. The second test grants Alice only the base nodes: a named player's ender
 * chest then needs the .others node, while /invsee checks that the player is online and asks for a
 * name when none is given.
 */
package at.lorrelia.aessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class ViewCommandsTest extends PluginTest {

	@Test
	void enderchestInvseeAndWorkbenchOpenTheirViews() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		type(alice, "/enderchest");
		// assertSame needs the player's own inventory object, so a copy with the same contents
		// would fail.
		assertSame(alice.getEnderChest(), alice.getOpenInventory());
		type(alice, "/enderchest Bob");
		assertSame(bob.getEnderChest(), alice.getOpenInventory());
		assertEquals("[aEssentials] Successfully opened the enderchest of Bob.", last(alice));
		type(alice, "/invsee Bob");
		assertSame(bob.getInventory(), alice.getOpenInventory());
		assertEquals("[aEssentials] You opened the inventory of Bob.", last(alice));
		type(alice, "/workbench");
		assertEquals("Crafting", alice.getOpenInventory().getTitle());
		assertEquals("[aEssentials] Successfully opened your workbench.", last(alice));
	}

	@Test
	void anotherPlayersViewNeedsItsPermissionAndAnOnlinePlayer() {
		CraftPlayer alice = join("Alice", "Essentials.cmd.enderchest", "Essentials.cmd.invsee");
		type(alice, "/enderchest Bob");
		assertEquals("[aEssentials] You are missing the Essentials.cmd.enderchest.others permission.", last(alice));
		type(alice, "/invsee Bob");
		assertEquals("[aEssentials] That player is offline.", last(alice));
		type(alice, "/invsee");
		assertEquals("[aEssentials] Syntax: /invsee <Player>", last(alice));
	}
}
