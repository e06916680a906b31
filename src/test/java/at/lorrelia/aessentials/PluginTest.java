package at.lorrelia.aessentials;

import at.lorrelia.aessentials.commands.Command_afk;
import at.lorrelia.aessentials.commands.Command_globalmute;
import at.lorrelia.aessentials.commands.Command_spec;
import at.lorrelia.aessentials.listener.AsyncPlayerChatListener;
import at.lorrelia.aessentials.listener.PlayerJoinListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server in a fresh folder (the working folder, target/server) and enables the
 * plugin from its plugin.yml, as the host does; players then act through the host's paths.
 */
abstract class PluginTest {
	Server server;
	ByteArrayOutputStream console = new ByteArrayOutputStream();

	@BeforeEach
	void startFreshServer() throws Exception {
		delete(new File("plugins"));
		// The plugin keeps this state in static fields, which a restarted server starts without.
		Command_globalmute.gmute = false;
		Command_afk.afk.clear();
		Command_spec.vanish.clear();
		PlayerJoinListener.PlayerIP.clear();
		PlayerJoinListener.captchaCheckNumber.clear();
		AsyncPlayerChatListener.spam.clear();
		start();
	}

	void start() throws Exception {
		server = new Server();
		server.out = new PrintStream(console, true, "UTF-8");
		server.loadPlugin(getClass().getClassLoader());
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (File child : children == null ? new File[0] : children) {
			delete(child);
		}
		file.delete();
	}

	CraftPlayer join(String name, String... permissions) {
		for (String permission : permissions) {
			server.grant(name, permission);
		}
		return server.join(name, "127.0.0.1");
	}

	CraftPlayer op(String name) {
		server.op(name);
		return join(name);
	}

	void type(CraftPlayer p, String line) {
		server.chat(p.getName(), line);
	}

	void console(String commandLine) {
		server.dispatchCommand(server.getConsoleSender(), commandLine);
	}

	void tick(long ticks) {
		server.getScheduler().tick(ticks);
	}

	/** What the player was sent, without colour codes. */
	static List<String> got(CraftPlayer p) {
		return p.messages.stream().map(PluginTest::plain).collect(Collectors.toList());
	}

	static String last(CraftPlayer p) {
		return plain(p.messages.get(p.messages.size() - 1));
	}

	String consoleText() throws IOException {
		return plain(console.toString("UTF-8"));
	}

	static String plain(String text) {
		return text.replaceAll("§.", "");
	}

	static YamlConfiguration yaml(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/aEssentials/" + name));
	}

	/** Sets true every switch (boolean key) of the file under the prefix, as an admin would. */
	static void switchOn(String name, String prefix) throws IOException {
		YamlConfiguration cfg = yaml(name);
		for (String key : cfg.getKeys(true)) {
			if (key.startsWith(prefix) && cfg.get(key) instanceof Boolean) {
				cfg.set(key, true);
			}
		}
		cfg.save(new File("plugins/aEssentials/" + name));
	}

	static void edit(String name, String path, Object value) throws IOException {
		YamlConfiguration cfg = yaml(name);
		cfg.set(path, value);
		cfg.save(new File("plugins/aEssentials/" + name));
	}
}
