/*
 * Exercises the plugin as the stub Server starts it: the data files and players folder under
 * plugins/aEssentials, the default AntiSpam cooldown, an executor behind every declared command,
 * and the console notice. It then checks that a message edited in messages.yml is used after the
 * plugins are disabled and start() runs again. Last, it checks that /essentials shows help,
 * reloads config.yml and rejects any other argument.
 */
package at.lorrelia.aessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

	@Test
	void startWritesTheFilesRegistersEveryCommandAndSaysSo() throws Exception {
		for (String name : new String[] {"config.yml", "messages.yml", "events.yml", "maintenance.yml", "censor.yml", "antiad.yml", "locs.yml", "players"}) {
			assertTrue(new File("plugins/aEssentials/" + name).exists(), name);
		}
		assertEquals(3, yaml("config.yml").getInt("AntiSpam.cd"));
		// Ties the count to plugin.yml: 40 commands are declared, and the loop below needs each of
		// them to resolve through getPluginCommand, which lowercases the name.
		assertEquals(40, Main.getInstance().getDescription().getCommands().size());
		for (String command : Main.getInstance().getDescription().getCommands().keySet()) {
			assertNotNull(server.getPluginCommand(command).getExecutor(), command);
		}
		assertTrue(consoleText().contains("[aEssentials] Plugin successfully enabled."));
	}

	@Test
	void editedMessagesSurviveARestart() throws Exception {
		edit("messages.yml", "Command.list.success", "&f{online} here");
		server.disablePlugins();
		start();
		CraftPlayer alice = op("Alice");
		type(alice, "/list");
		assertEquals("[aEssentials] 1 here", last(alice));
	}

	@Test
	void essentialsShowsHelpAndReloadsTheConfig() throws Exception {
		CraftPlayer alice = op("Alice");
		type(alice, "/essentials");
		assertTrue(got(alice).contains("» Permissions - Essentials.cmd.<command>"));

		edit("config.yml", "MOTD_01", "&aReloaded");
		type(alice, "/essentials reloadconfig");
		assertEquals("[aEssentials] Configuration successfully reloaded.", last(alice));
		assertEquals("Reloaded\nWelcome!", plain(server.ping()));

		type(alice, "/essentials nonsense");
		assertEquals("[aEssentials] Invalid argument. Valid: reloadconfig", last(alice));
	}
}
