/*
 * Tests the player commands burn, feed, heal, fly, gamemode and clear. Each is run from an
 * operator, from the console, or from a player with only some permissions. Checks read the
 * target's state directly, such as fire ticks, food, health, flight and game mode. They also read
 * the message each side was sent.
 */
package at.lorrelia.aessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PlayerCommandsTest extends PluginTest {

	@Test
	void burnSetsAPlayerOnFireForTheSeconds() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		type(alice, "/burn Bob 5");
		// Seconds become ticks: 5 seconds times 20 gives 100 fire ticks.
		assertEquals(100, bob.getFireTicks());
		assertEquals("[aEssentials] You set Bob for 5 on fire.", last(alice));
	}

	@Test
	void feedAndHealRestoreTheSenderOrAnotherPlayer() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		alice.setFoodLevel(3);
		type(alice, "/feed");
		assertEquals(20, alice.getFoodLevel());
		assertEquals("[aEssentials] You hunger has been stilled.", last(alice));

		bob.setHealth(4);
		bob.setFoodLevel(2);
		type(alice, "/heal Bob");
		// Healing fills both health and food to 20.
		assertEquals(20, bob.getHealth());
		assertEquals(20, bob.getFoodLevel());
		assertEquals("[aEssentials] You healed Bob.", last(alice));
		assertEquals("[aEssentials] You have been healed by Alice.", last(bob));
	}

	@Test
	void flyTogglesAllowFlight() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		type(alice, "/fly");
		assertTrue(alice.getAllowFlight());
		type(alice, "/fly");
		assertFalse(alice.getAllowFlight());
		// The console may target another player, and the target is told the sender was CONSOLE.
		console("fly Bob");
		assertTrue(bob.getAllowFlight());
		assertEquals("[aEssentials] CONSOLE enabled fly for you.", last(bob));
	}

	@Test
	void gamemodeSetsTheModeByNumber() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		type(alice, "/gamemode 1");
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		assertEquals("[aEssentials] Your gamemode has been updated to creative.", last(alice));
		// Modes are chosen by number: 1 is creative and 3 is spectator.
		type(alice, "/gamemode 3 Bob");
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		assertEquals("[aEssentials] Alice set your gamemode to spectator.", last(bob));
		// A name instead of a number is refused, so Alice stays in the creative mode set earlier.
		type(alice, "/gamemode creative");
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		assertEquals("[aEssentials] This gamemode does not exist. Please use <0/1/2/3>.", last(alice));
	}

	@Test
	void clearEmptiesTheInventoryAndTheArmourOnlyWhenConfigured() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		alice.getInventory().addItem(new ItemStack(Material.DIRT, 5));
		alice.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET, 1));
		type(alice, "/clear");
		assertNull(alice.getInventory().getItem(0));
		// By default only the main inventory is cleared, and the helmet stays.
		assertNotNull(alice.getInventory().getHelmet());
		assertEquals("[aEssentials] Your inventory has been cleared.", last(alice));

		// The setting is changed only in memory, and the next clear picks it up and also removes
		// armour.
		Main.getInstance().getConfig().set("clear_armor", true);
		bob.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET, 1));
		type(alice, "/clear Bob");
		assertNull(bob.getInventory().getHelmet());
		assertEquals("[aEssentials] Your inventory has been cleared by Alice.", last(bob));
	}

	@Test
	void refusalsForPermissionOthersConsoleOfflineAndSyntax() {
		CraftPlayer alice = join("Alice", "Essentials.cmd.heal", "Essentials.cmd.burn");
		join("Bob");
		type(alice, "/feed");
		assertEquals("[aEssentials] You are missing the Essentials.cmd.feed permission.", last(alice));
		// Healing another player needs the separate .others permission, which Alice lacks.
		type(alice, "/heal Bob");
		assertEquals("[aEssentials] You are missing the Essentials.cmd.heal.others permission.", last(alice));
		type(alice, "/burn Nobody 5");
		assertEquals("[aEssentials] That player is offline.", last(alice));
		// Missing seconds, or an extra argument as below, give the command's syntax line.
		type(alice, "/burn Bob");
		assertEquals("[aEssentials] Syntax: /burn <Player> <Seconds>", last(alice));
		type(alice, "/heal a b");
		assertEquals("[aEssentials] Syntax: /heal [Player]", last(alice));
		type(alice, "/list");
		assertEquals("[aEssentials] You are missing the Essentials.cmd.list permission.", last(alice));
	}

	@Test
	void consoleIsRefusedWhereAPlayerIsNeeded() throws Exception {
		console("heal");
		console("gamemode 1");
		console("workbench");
		// Splitting with limit -1 keeps a trailing empty part, so the number of parts minus one
		// counts each refusal, three here.
		assertEquals(3, consoleText().split("This may only be done by a player.", -1).length - 1);
	}
}
