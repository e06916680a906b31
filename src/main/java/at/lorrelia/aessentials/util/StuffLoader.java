/*
 * Creates one instance of every command class and then every listener class, in a fixed order,
 * when load is called. None of the created objects is stored or returned, so anything they set up
 * must happen inside their own constructors. The imports list exactly the classes constructed
 * below and nothing else. Adding a new command or listener means adding both an import and a
 * constructor call here, or it never gets built.
 */
package at.lorrelia.aessentials.util;

import at.lorrelia.aessentials.commands.Command_addlore;
import at.lorrelia.aessentials.commands.Command_afk;
import at.lorrelia.aessentials.commands.Command_broadcast;
import at.lorrelia.aessentials.commands.Command_burn;
import at.lorrelia.aessentials.commands.Command_cc;
import at.lorrelia.aessentials.commands.Command_censor;
import at.lorrelia.aessentials.commands.Command_clear;
import at.lorrelia.aessentials.commands.Command_day;
import at.lorrelia.aessentials.commands.Command_delhome;
import at.lorrelia.aessentials.commands.Command_enderchest;
import at.lorrelia.aessentials.commands.Command_essentials;
import at.lorrelia.aessentials.commands.Command_feed;
import at.lorrelia.aessentials.commands.Command_fix;
import at.lorrelia.aessentials.commands.Command_fly;
import at.lorrelia.aessentials.commands.Command_gamemode;
import at.lorrelia.aessentials.commands.Command_giveall;
import at.lorrelia.aessentials.commands.Command_globalmute;
import at.lorrelia.aessentials.commands.Command_hat;
import at.lorrelia.aessentials.commands.Command_heal;
import at.lorrelia.aessentials.commands.Command_home;
import at.lorrelia.aessentials.commands.Command_invsee;
import at.lorrelia.aessentials.commands.Command_list;
import at.lorrelia.aessentials.commands.Command_maintenance;
import at.lorrelia.aessentials.commands.Command_msg;
import at.lorrelia.aessentials.commands.Command_night;
import at.lorrelia.aessentials.commands.Command_ping;
import at.lorrelia.aessentials.commands.Command_rename;
import at.lorrelia.aessentials.commands.Command_sethome;
import at.lorrelia.aessentials.commands.Command_setwarp;
import at.lorrelia.aessentials.commands.Command_skull;
import at.lorrelia.aessentials.commands.Command_spec;
import at.lorrelia.aessentials.commands.Command_sun;
import at.lorrelia.aessentials.commands.Command_tp;
import at.lorrelia.aessentials.commands.Command_tpa;
import at.lorrelia.aessentials.commands.Command_tpall;
import at.lorrelia.aessentials.commands.Command_warp;
import at.lorrelia.aessentials.commands.Command_warps;
import at.lorrelia.aessentials.commands.Command_workbench;
import at.lorrelia.aessentials.listener.AsyncPlayerChatListener;
import at.lorrelia.aessentials.listener.AsyncPlayerPreLoginListener;
import at.lorrelia.aessentials.listener.EntityDamageListener;
import at.lorrelia.aessentials.listener.PlayerCommandPreprocessListener;
import at.lorrelia.aessentials.listener.PlayerDeathListener;
import at.lorrelia.aessentials.listener.PlayerDropItemListener;
import at.lorrelia.aessentials.listener.PlayerJoinListener;
import at.lorrelia.aessentials.listener.PlayerMoveListener;
import at.lorrelia.aessentials.listener.PlayerQuitListener;
import at.lorrelia.aessentials.listener.ServerListPingListener;
import at.lorrelia.aessentials.listener.SignChangeListener;

public class StuffLoader {
	/**
	 * Each call builds a fresh set of all objects; calling it twice constructs every command and
	 * listener a second time, with whatever their constructors do repeated.
	 */
	public static void load() {
		new Command_essentials();
		new Command_afk();
		new Command_broadcast();
		new Command_burn();
		new Command_cc();
		new Command_clear();
		new Command_day();
		new Command_night();
		new Command_enderchest();
		new Command_fly();
		new Command_gamemode();
		new Command_feed();
		new Command_invsee();
		new Command_list();
		new Command_globalmute();
		new Command_heal();
		new Command_rename();
		new Command_tp();
		new Command_fix();
		new Command_workbench();
		new Command_spec();
		new Command_tpall();
		new Command_skull();
		new Command_hat();
		new Command_giveall();
		new Command_home();
		new Command_sethome();
		new Command_delhome();
		new Command_sun();
		new Command_tpa();
		new Command_ping();
		new Command_msg();
		new Command_addlore();
		new Command_maintenance();
		new Command_censor();
		new Command_setwarp();
		new Command_warps();
		new Command_warp();
		// The 11 listener classes come after all commands, so every command constructor has
		// already run before any listener constructor starts.
		new AsyncPlayerChatListener();
		new PlayerJoinListener();
		new PlayerMoveListener();
		new PlayerQuitListener();
		new PlayerDeathListener();
		new SignChangeListener();
		new ServerListPingListener();
		new PlayerCommandPreprocessListener();
		new PlayerDropItemListener();
		new EntityDamageListener();
		// The last object created; load returns once this constructor finishes, and an exception
		// thrown by any constructor stops load and skips every object after it.
		new AsyncPlayerPreLoginListener();
	}
}
