/*
 * Two join handlers share this class. One handles the join message from events.yml and issues the
 * captcha number that the chat listener waits for. The other registers the player, tracks host
 * names in PlayerIP to report several accounts from one address, and reminds notify holders of an
 * active global mute. For a first join it also raises a persisted id counter five ticks later and
 * fires PlayerFirstJoinEvent. The quit listener removes PlayerIP entries.
 */
package at.lorrelia.aessentials.listener;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;
import at.lorrelia.aessentials.api.PlayerFirstJoinEvent;
import at.lorrelia.aessentials.commands.Command_globalmute;
import at.lorrelia.aessentials.enums.EventType;
import at.lorrelia.aessentials.manager.EssentialsManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	public PlayerJoinListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}

	/**
	 * Maps players to the host name they joined from; the duplicate-account check compares against
	 * these values.
	 */
	public static HashMap<Player, String> PlayerIP = new HashMap<>();
	/**
	 * Pending captcha number per player, from 0 to 999. The chat listener checks it and clears it
	 * on a correct answer, on a chat thread while joins add to it on the main thread.
	 */
	public static ConcurrentHashMap<Player, Integer> captchaCheckNumber = new ConcurrentHashMap<>();

	@EventHandler
	public void on(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		if (EssentialsManager.isEventEnabled(EventType.JOIN)) {
			// Null suppresses the default join message; the configured one is then broadcast only
			// if enabled.
			e.setJoinMessage(null);
			File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//" + "events.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			if (cfg.getBoolean("Join.message.enabled")) {
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
						cfg.getString("Join.message.message").replace("{playerName}", p.getName())));
			}
		}

		// A new captcha is issued only when none is pending, so a player's unanswered number is
		// kept.
		if (Main.getInstance().getConfig().getBoolean("Captcha.enabled") && !captchaCheckNumber.containsKey(p)) {
			Random r = new Random();
			// nextInt(1000) gives 0 to 999; for 57 the {number} placeholder becomes "57".
			int i = r.nextInt(1000);
			captchaCheckNumber.put(p, i);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Captcha.message.check.chat").replace("{number}", "" + i)));
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		Main.getInstance().configurationManager.registerPlayer(p);

		for (Player all : Bukkit.getOnlinePlayers()) {
			if (all.getAddress() == p.getAddress()) {
				// A second account is flagged when the player is already recorded or another entry
				// has the same host name. With two accounts from one host, the first is stored
				// quietly and the second triggers the notice.
				if (PlayerIP.containsKey(p) || PlayerIP.containsValue(p.getAddress().getHostName())) {
					PlayerIP.put(p, p.getAddress().getHostName());

					for (Player online : Bukkit.getOnlinePlayers()) {
						if (online.hasPermission("Essentials.notify.doubleaccountdetection")
								|| online.hasPermission("Essentials.notify") || online.hasPermission("Essentials.notify.*")) {
							online.sendMessage(Main.getInstance().messages.prefix
									+ ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Other.detection.doubleaccount")
									.replace("{playerName}", p.getName())
									.replace("{ip}", p.getAddress().getHostName())));
							// This lists every recorded player on that host, including the joiner,
							// who was stored just above.
							for (Map.Entry<Player, String> entry : PlayerIP.entrySet()) {
								if (entry.getValue().equals(p.getAddress().getHostName())) {
									online.sendMessage(Main.getInstance().messages.prefix + "§a" + entry.getKey().getName()
											+ " §8[§c" + entry.getValue() + "§8]");
								}
							}
						}
					}
				} else {
					PlayerIP.put(p, p.getAddress().getHostName());
				}
			}
		}

		// Notify holders who join during a global mute get a reminder between blank lines.
		if ((p.hasPermission("Essentials.notify") || p.hasPermission("Essentials.notify.globalmute")
				|| p.hasPermission("Essentials.notify.*")) && Command_globalmute.gmute) {
			p.sendMessage("");
			p.sendMessage(Main.getInstance().messages.prefix
					+ ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Other.notify.globalmute")));
			p.sendMessage("");
		}

		if (!p.hasPlayedBefore()) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				@Override
				public void run() {
					// The counter is read from config and saved plus one, so id 41 becomes 42 for
					// both the broadcast and the event. A save failure is swallowed, and the
					// broadcast still uses 42.
					int id = Main.getInstance().getConfig().getInt("id");
					int newid = id + 1;

					try {
						Main.getInstance().getConfig().set("id", newid);
						Main.getInstance().saveConfig();
					} catch (Exception ignored) {
					}
					Bukkit.broadcastMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Other.notify.newplayer").replace("{playerName}", p.getName()).replace("{id}", "" + newid)));
				
					PlayerFirstJoinEvent event = new PlayerFirstJoinEvent(p, newid);
					
					Bukkit.getPluginManager().callEvent(event);
				}
			}, 5L);
		}
	}
}
