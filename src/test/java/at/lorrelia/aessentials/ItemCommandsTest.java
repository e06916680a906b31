/*
 * Tests the commands that change items: repairing, wearing as a hat, renaming, adding lore, skulls
 * and giving to everyone. Most tests put an item in the operator's main hand with hold, run the
 * command, and then check the stack hold returned or the inventory slots. Failure cases are
 * checked by their messages and by the item staying unchanged.
 */
package at.lorrelia.aessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

class ItemCommandsTest extends PluginTest {

	/**
	 * Puts one item of the given type and damage into the main hand and returns what the hand then
	 * holds, which the checks read afterwards.
	 */
	private static ItemStack hold(CraftPlayer p, Material type, int damage) {
		p.getInventory().setItemInMainHand(new ItemStack(type, 1, (short) damage));
		return p.getInventory().getItemInMainHand();
	}

	@Test
	void fixRepairsToolsWeaponsAndArmourOnly() {
		CraftPlayer alice = op("Alice");
		type(alice, "/fix");
		assertEquals("[aEssentials] You need to hold an item in your hand.", last(alice));
		// A damage of 120 is repaired to 0 alike for a sword, a chestplate, a bow, a pickaxe and a
		// hoe.
		for (Material type : new Material[] {Material.DIAMOND_SWORD, Material.IRON_CHESTPLATE, Material.BOW, Material.STONE_PICKAXE, Material.GOLDEN_HOE}) {
			ItemStack tool = hold(alice, type, 120);
			type(alice, "/fix");
			assertEquals(0, tool.getDurability(), type.name());
		}
		assertEquals("[aEssentials] The item in your hand was repaired successfully.", last(alice));
		// Shears are not among the repairable items, so their damage of 30 stays.
		ItemStack shears = hold(alice, Material.SHEARS, 30);
		type(alice, "/fix");
		assertEquals(30, shears.getDurability());
		assertEquals("[aEssentials] Invalid Item. Valid: Weapons, Tools, Armor", last(alice));
	}

	@Test
	void hatMovesTheHeldItemToTheHead() {
		CraftPlayer alice = op("Alice");
		type(alice, "/hat");
		assertEquals("[aEssentials] You have to hold an item in your hand.", last(alice));
		hold(alice, Material.GLASS, 0);
		type(alice, "/hat");
		assertEquals(Material.GLASS, alice.getInventory().getHelmet().getType());
		assertNull(alice.getInventory().getItem(0));
		assertEquals("[aEssentials] Enjoy your new look ;)", last(alice));
		// With a helmet already worn, the old helmet goes back to the hand's slot: the dirt is
		// worn and the glass returns to slot 0.
		hold(alice, Material.DIRT, 0);
		type(alice, "/hat");
		assertEquals(Material.DIRT, alice.getInventory().getHelmet().getType());
		assertEquals(Material.GLASS, alice.getInventory().getItem(0).getType());
	}

	@Test
	void renameAndAddloreChangeTheHeldItem() {
		CraftPlayer alice = op("Alice");
		type(alice, "/rename &aSword");
		assertEquals("[aEssentials] You have to hold an item in your hand.", last(alice));
		ItemStack sword = hold(alice, Material.IRON_SWORD, 0);
		type(alice, "/rename &aSword 1");
		// The arguments are joined with a trailing space, and &a becomes the colour code, giving
		// "§aSword 1 ".
		assertEquals("§aSword 1 ", sword.getItemMeta().getDisplayName());
		type(alice, "/addlore first");
		type(alice, "/addlore &csecond line");
		// Each /addlore adds one line, also with a trailing space; the confirmation shows the
		// newest line with its colour removed.
		assertEquals(Arrays.asList("first ", "§csecond line "), sword.getItemMeta().getLore());
		assertEquals("[aEssentials] Lore successfully added: second line ", last(alice));
	}

	@Test
	void skullGivesTheNamedPlayersHead() {
		CraftPlayer alice = op("Alice");
		type(alice, "/skull Notch");
		ItemStack head = alice.getInventory().getItem(0);
		assertEquals(Material.LEGACY_SKULL_ITEM, head.getType());
		assertEquals(3, head.getDurability());
		assertEquals("Notch", ((SkullMeta) head.getItemMeta()).getOwner());
		// The confirmation for a skull comes without the plugin prefix.
		assertEquals("You got the skull of Notch into your inventory.", last(alice));
	}

	@Test
	void giveallGivesEveryoneTheAmountOrAsksForAnInteger() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		// A non-integer amount is refused before anything is given.
		type(alice, "/giveall DIAMOND x");
		assertEquals("[aEssentials] Please use an integer.", last(alice));
		type(alice, "/giveall DIAMOND 2");
		for (CraftPlayer p : new CraftPlayer[] {alice, bob}) {
			assertEquals(Material.DIAMOND, p.getInventory().getItem(0).getType());
			assertEquals(2, p.getInventory().getItem(0).getAmount());
		}
		assertEquals("[aEssentials] Everyone got 2x DIAMOND from Alice!", last(bob));
		// Adding 63 to the 2 diamonds already held makes 65: a full stack of 64 in slot 0 and 1 in
		// slot 1.
		type(alice, "/giveall DIAMOND 63");
		assertEquals(64, bob.getInventory().getItem(0).getAmount());
		assertEquals(1, bob.getInventory().getItem(1).getAmount());
	}
}
