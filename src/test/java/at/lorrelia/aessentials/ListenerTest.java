/*
 * Tests what the plugin's listeners do on joins, quits, drops, typed commands and server pings.
 * Configuration is changed on disk with edit and switchOn between actions, which shows that
 * events.yml is read when each event happens. The first-join test registers its own listener to
 * catch the custom event.
 */
package at.lorrelia.aessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.lorrelia.aessentials.api.PlayerFirstJoinEvent;
import at.lorrelia.aessentials.commands.Command_spec;
import at.lorrelia.aessentials.listener.PlayerJoinListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ListenerTest extends PluginTest {

	@Test
	void joinShowsTheConfiguredMessageAndWritesThePlayerFile() throws Exception {
		edit("events.yml", "Join.message.message", "&6{playerName} is here");
		CraftPlayer alice = join("Alice");
		// {playerName} is filled in, and &6 becomes a colour code that last strips.
		assertEquals("Alice is here", last(alice));
		assertTrue(new File("plugins/aEssentials/players/" + alice.getUniqueId() + ".yml").exists());

		edit("events.yml", "Join.enabled", false);
		join("Bob");
		// With the join message disabled, the plain default join text appears instead.
		assertEquals("Bob joined the game", last(alice));
	}

	@Test
	void aSecondAccountFromOneAddressIsReportedToStaff() {
		CraftPlayer staff = server.join("Staff", "127.0.0.1");
		server.grant("Staff", "Essentials.notify.doubleaccountdetection");
		server.join("Alice", "127.0.0.2");
		server.join("Carol", "127.0.0.3");
		assertFalse(got(staff).stream().anyMatch(m -> m.contains("is already online")));
		server.join("Bob", "127.0.0.2");
		List<String> got = got(staff);
		assertTrue(got.contains("[aEssentials] The ip of Bob [127.0.0.2] is already online!"));
		assertTrue(got.contains("[aEssentials] Alice [127.0.0.2]"));
		assertFalse(got.contains("[aEssentials] Carol [127.0.0.3]"));
	}

	@Test
	void aFirstJoinIsCountedAnnouncedAndFired() {
		List<PlayerFirstJoinEvent> fired = new ArrayList<>();
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(PlayerFirstJoinEvent e) {
				fired.add(e);
			}
		}, Main.getInstance());
		CraftPlayer alice = join("Alice");
		// The first join is counted and announced a few ticks later, so five ticks pass before
		// each check.
		tick(5);
		assertEquals("[aEssentials] Alice is new on the server! [#1]", last(alice));
		join("Bob");
		tick(5);
		server.quit("Alice");
		// Alice's rejoin is not a first join. Two events fire in all, Bob's is counted as id 2,
		// and the counter kept in config.yml stands at 2.
		join("Alice");
		tick(5);
		assertEquals(2, fired.size());
		assertEquals(alice, fired.get(0).getPlayer());
		assertEquals(2, fired.get(1).getId());
		assertEquals(2, yaml("config.yml").getInt("id"));
	}

	@Test
	void quitShowsTheConfiguredMessageAndClearsSpecAndAddress() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		type(alice, "/spec Bob");
		server.quit("Alice");
		assertEquals("Alice left the game.", last(bob));
		// Quitting removes the player from Command_spec.vanish and from
		// PlayerJoinListener.PlayerIP.
		assertFalse(Command_spec.vanish.contains(alice));
		assertFalse(PlayerJoinListener.PlayerIP.containsKey(alice));
	}

	@Test
	void dropsAreBlockedWhenEnabledInEventsYml() throws Exception {
		CraftPlayer alice = join("Alice");
		alice.getInventory().setItemInMainHand(new ItemStack(Material.APPLE, 1));
		server.drop("Alice");
		assertNull(alice.getInventory().getItem(0));

		// Every boolean under "Drop." in events.yml is switched on, which blocks dropping and
		// sends its message.
		switchOn("events.yml", "Drop.");
		alice.getInventory().setItemInMainHand(new ItemStack(Material.APPLE, 1));
		server.drop("Alice");
		assertNotNull(alice.getInventory().getItem(0));
		assertEquals("You are not allowed to drop items.", last(alice));
	}

	@Test
	void blockedAndUnknownCommandsAreStopped() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob", "Essentials.cmd.list");
		// These commands are refused as blocked for Bob, while an unknown command is reported by
		// its first word only.
		for (String blocked : new String[] {"/pl", "/version", "/bukkit:help", "/?"}) {
			type(bob, blocked);
			assertEquals("[aEssentials] This command is blocked.", last(bob), blocked);
		}
		type(bob, "/foo bar");
		assertEquals("[aEssentials] The command '/foo' does not exist.", last(bob));
		// For an operator, /plugins is reported as a command that does not exist.
		type(alice, "/plugins");
		assertEquals("[aEssentials] The command '/plugins' does not exist.", last(alice));
		// Command names are matched regardless of case.
		type(bob, "/LIST");
		assertEquals("[aEssentials] There are 2/20 players online.", last(bob));
	}

	@Test
	void aPingShowsTheTwoMotdLines() {
		assertEquals("§9A Minecraft Server §8- §faEssentials\n§7Welcome!", server.ping());
	}
}
