/*
 * Checks each chat message in a fixed order: a pending captcha answer, the global mute, a
 * censored-word list, and a per-player anti-spam cooldown. The captcha map belongs to the join
 * listener, and the cooldown map is shared with main-thread tasks that clear its entries. Only the
 * global-mute check returns early. A captcha answer is still tested against the censor list and
 * still starts the cooldown.
 */
package at.lorrelia.aessentials.listener;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;
import at.lorrelia.aessentials.api.ChatCancelEvent;
import at.lorrelia.aessentials.commands.Command_globalmute;
import at.lorrelia.aessentials.enums.ChatType;
import at.lorrelia.aessentials.manager.EssentialsManager;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener implements Listener {
	
	public AsyncPlayerChatListener() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}

	/**
	 * Players currently in their anti-spam cooldown; the value is the configured cooldown in
	 * seconds. Chat threads and the main thread both change it.
	 */
	public static ConcurrentHashMap<Player, Integer> spam = new ConcurrentHashMap<>();

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		
		// A player with a pending captcha has every chat line cancelled, so the message is used
		// only as the answer.
		if (PlayerJoinListener.captchaCheckNumber.containsKey(p)) {
			e.setCancelled(true);
			for (Map.Entry<Player, Integer> entry : PlayerJoinListener.captchaCheckNumber.entrySet()) {
				if (!entry.getKey().equals(p)) {
					continue;
				}
				try {
					// The answer is parsed as an integer. For a pending 42, the messages "42" and
					// "042" both pass.
					if (Integer.parseInt(e.getMessage()) == entry.getValue()) {
						// The two-argument remove deletes the entry only if it still maps to this
						// number.
						PlayerJoinListener.captchaCheckNumber.remove(p, entry.getValue());
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Captcha.message.success")));
						EssentialsManager.resetCensorFails(p);
						break;
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Captcha.message.fail.chat.wrong")));
						// A wrong number counts as a censor fail. Text that is not a number only
						// gets a hint and is not counted.
						EssentialsManager.addCensorFail(p);
					}
				} catch (NumberFormatException ex) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Captcha.message.fail.chat.integer")));
				}
			}
		}
		
		// Holders of either bypass permission can chat through the mute. Everyone else is stopped
		// here, before the censor and cooldown checks.
		if (Command_globalmute.gmute
				&& (!e.getPlayer().hasPermission("Essentials.bypass.*")
						&& !e.getPlayer().hasPermission("Essentials.bypass.globalmute"))) {
			e.setCancelled(true);
			p.sendMessage(Main.getInstance().messages.prefix
					+ ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Chat.globalmute.fail")));
			return;
		}

		// censor.yml is read again for every message, so edits take effect without a reload.
		// getStringList returns an empty list when the key is absent, and then nothing is
		// censored.
		File file = new File(
				"plugins//" + Main.getInstance().getDescription().getName() + "//" + "censor" + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> censoredWords = cfg.getStringList("Censored");
		// Matching is a case-insensitive substring test, so a listed "bad" also catches "BADGE".
		// Each listed word found fires its own event, notices and command.
		for (String censored : censoredWords) {
			if (e.getMessage().toLowerCase().contains(censored.toLowerCase())) {
				e.setCancelled(true);
				ChatCancelEvent event = new ChatCancelEvent(p, ChatType.CENSOR);
				Bukkit.getPluginManager().callEvent(event);
				for (Player all : Bukkit.getOnlinePlayers()) {
					if (all.hasPermission("Essentials.notify") || all.hasPermission("Essentials.notify.censor")) {
						all.sendMessage(Main.getInstance().messages.prefix
								+ ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Other.notify.censor.message")
								.replace("{playerName}", p.getName())
								.replace("{message}", e.getMessage())));
					}
				}
				if (Main.getInstance().getConfig().getBoolean("Censor.enableCommandUsage")) {
					// Chat runs off the main thread, so the command waits one tick and runs on the
					// main thread, where dispatchCommand has to run.
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
						@Override
						public void run() {
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), MessageTemplates.getConfiguration("Other.notify.censor.command").replace("{playerName}", p.getName()));
						}
					}, 1L);
				}
			}
		}

		// The first message from a player without a bypass opens a cooldown. Later messages are
		// cancelled until the scheduled task removes the entry, at 20 ticks per second, so a cd of
		// 3 lasts 60 ticks.
		if (!spam.containsKey(p)) {
			if (!p.hasPermission("Essentials.bypass.*") && !p.hasPermission("Essentials.bypass.antispam")) {
				spam.put(p, Main.getInstance().getConfig().getInt("AntiSpam.cd"));

				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						spam.remove(p);
					}
				}, 20 * Main.getInstance().getConfig().getInt("AntiSpam.cd"));
			}
		} else {
			// A blocked message schedules no new task, so it does not extend the running cooldown.
			e.setCancelled(true);
			p.sendMessage(Main.getInstance().messages.prefix
					+ ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Other.antispam.message")));
		}
	}

}
