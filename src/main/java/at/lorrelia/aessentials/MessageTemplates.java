/*
 * Keeps the plugin's player-facing texts in messages.yml inside the plugin folder.
 * loadMessageConfiguration runs during enable: it creates the file if absent, registers a default
 * text for every known key, copies the defaults missing from the file into it and saves, so admins
 * can edit texts while new keys still show up. getConfiguration then reads the file from disk
 * again on each call and returns the text at a dotted path. Both methods depend on
 * Main.getInstance() already being set, and lookups only find defaults once the load step has
 * saved them.
 */
package at.lorrelia.aessentials;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds only static methods and keeps no state between calls; everything goes through the file on
 * disk.
 */
public class MessageTemplates {
    
    /**
     * Parses the whole file on every call instead of caching, so edits to messages.yml show up
     * without a reload but each lookup costs a disk read. A key absent from the file yields null,
     * since the freshly loaded configuration carries no defaults of its own; after a load,
     * getConfiguration("Command.afk.yes") returns "&7* {playerName} is absent.". Color codes with
     * & and the brace placeholders come back untranslated.
     */
    public static String getConfiguration(String path) {
        // The path is relative to the server's working directory and built from the plugin name in
        // plugin.yml, so it names the same file that loadMessageConfiguration writes.
        File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//messages.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        return cfg.getString(path);
    }

    public static void loadMessageConfiguration() {
    	File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//messages.yml");
        // Loading a file that does not exist yet gives an empty configuration rather than an
        // error, so this can run before the existence check.
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        
        // The file is created empty here; its content comes from the save at the end of this
        // method.
        if(!file.exists()) {
        	try {
        		file.createNewFile();
        		Bukkit.getConsoleSender().sendMessage("§f[aEssentials] §aFile §9messages.yml §fnot found - Creating..");
        	}catch(IOException e) {}
        }
        
        // The header is set on every load, so the saved file always shows the version of the
        // plugin that last ran.
        cfg.options().header("Messages for aEssentials version " + Main.getInstance().getDescription().getVersion() +" by Jorvik Tamsen");
        
        // addDefault only registers fallback values; nothing reaches the file until copyDefaults
        // and save below. Dotted keys become nested YAML sections, so Overall.fail.syntax is
        // stored as Overall, then fail, then syntax. Text in braces such as {permission} is stored
        // literally for callers to replace, and & color codes are kept as written.
        cfg.addDefault("Overall.fail.syntax", "&fSyntax&7: &9"); 
        cfg.addDefault("Overall.fail.offline", "&cThat player is offline.");
        cfg.addDefault("Overall.fail.null", "&cThis player has never been on the server.");
        cfg.addDefault("Overall.fail.console", "&cThis may only be done by a player.");	    
        cfg.addDefault("Overall.fail.permission", "&cYou are missing the &e{permission} &cpermission.");
        
        // This sits in its own Chat section, apart from the Command.globalmute texts, so the text
        // seen when chatting while muted has a separate key from the command replies.
        cfg.addDefault("Chat.globalmute.fail", "&cGlobalMute is active.");
        
        cfg.addDefault("Command.addlore.success", "&fLore successfully added: &9{lore}");
        cfg.addDefault("Command.addlore.fail.item", "&cYou have to hold an item.");
        
        cfg.addDefault("Command.afk.yes", "&7* {playerName} is absent.");
        cfg.addDefault("Command.afk.no", "&7* {playerName} is back.");     
             
        cfg.addDefault("Command.burn.success", "&fYou set &9{playerName} &ffor &9{seconds} &fon fire.");
        
        cfg.addDefault("Command.cc.except", "&fYour chat was not cleared, because you are a Staffmember.");
        cfg.addDefault("Command.cc.cleared", "&fThe chat has been cleared by &a{playerName}&f.");
        
        cfg.addDefault("Command.censor.add.success", "&9{word} &fsuccessfully added to censor list.");
        cfg.addDefault("Command.censor.add.fail", "&a{word} &fis already censored.");
        cfg.addDefault("Command.censor.remove.success", "&a{word} &fsuccessfully removed from censor list.");
        cfg.addDefault("Command.censor.remove.fail", "&a{word} &fis not censored.");
        
        cfg.addDefault("Command.clear.player", "&fYour inventory has been &9cleared&f.");
        cfg.addDefault("Command.clear.target.message.player", "&fYou cleared the inventory of &9{targetName}&f.");
        cfg.addDefault("Command.clear.target.message.target", "&fYour inventory has been cleared by &a{playerName}&f.");
        
        cfg.addDefault("Command.time.fail.world", "&fThe world &9{world} &fdoes not exist.");
        cfg.addDefault("Command.time.day.success", "&fYou set the time in &9{world} &fto &9day&f.");
        cfg.addDefault("Command.time.night.success", "&fYou set the time in &9{world} &fto &9night&f.");
        
        cfg.addDefault("Command.weather.sun.success", "&fYou set the weather in &9{world} &fto &9clear&f.");
        
        cfg.addDefault("Command.home.null", "&fYou do not own a home.");
        cfg.addDefault("Command.home.fail.nonexist", "&fYou did not set a home named &9{homeName}&f. Please type it correctly (case sensitive)!");
        cfg.addDefault("Command.home.newhomes", "&fYou now own &9{homeCount} &fhomes.");
        cfg.addDefault("Command.home.home.teleport.pending", "&fYou will be teleported in &9{seconds} &fseconds, don't move..");
        cfg.addDefault("Command.home.home.teleport.success", "&fTeleportation successfull.");
        cfg.addDefault("Command.home.home.teleport.fail", "&fTeleportation cancelled. Don't move!");
        cfg.addDefault("Command.home.delhome.success", "&fYou removed the home named &9{homeName}&f.");
        cfg.addDefault("Command.home.sethome.fail.enoughhomes", "&fYou are not allowed to set more than &9{homeCount} &fhomes.");
        cfg.addDefault("Command.home.sethome.fail.alreadyset", "&fYou have already set a home named &9{homeName}&f.");
        cfg.addDefault("Command.home.sethome.success", "&fHome &9{homeName} &fset successfully.");
        
        cfg.addDefault("Command.enderchest.success.player", "&fSuccessfully opened your enderchest.");
        cfg.addDefault("Command.enderchest.success.target", "&fSuccessfully opened the enderchest of &b{targetName}&f.");
        
        // The own, player and target variants split one action by reader: own when acting on
        // oneself, player for the one acting on someone else, target for the one acted on.
        cfg.addDefault("Command.saturation.feed.success.own", "&fYou hunger has been stilled.");
        cfg.addDefault("Command.saturation.feed.success.player", "&9{targetName}&f's hunger has been stilled.");
        cfg.addDefault("Command.saturation.feed.success.target", "&fYour hunger has been stilled by &9{playerName}&f.");
        cfg.addDefault("Command.saturation.heal.success.own", "&fYou have been healed.");
        cfg.addDefault("Command.saturation.heal.success.player", "&fYou healed &9{targetName}&f.");
        cfg.addDefault("Command.saturation.heal.success.target", "&fYou have been healed by &9{playerName}&f.");
        
        cfg.addDefault("Command.fix.fail.item", "&cYou need to hold an item in your hand.");
        cfg.addDefault("Command.fix.fail.notvalid", "&fInvalid Item. Valid: &9Weapons&f, &9Tools&f, &9Armor");
        cfg.addDefault("Command.fix.success", "&fThe item in your hand was &9repaired &fsuccessfully.");
        
        cfg.addDefault("Command.fly.player.enable", "&fFly &aenabled&f.");
        cfg.addDefault("Command.fly.player.disable", "&fFly &cdisabled&f.");
        cfg.addDefault("Command.fly.target.enable.player", "&fYou set fly for &9{targetName} &fto &aenabled&f.");
        cfg.addDefault("Command.fly.target.disable.player", "&fYou set fly for &9{targetName} &fto &cdisabled&f.");
        cfg.addDefault("Command.fly.target.enable.target", "&9{playerName} &aenabled &ffly for you.");
        cfg.addDefault("Command.fly.target.disable.target", "&9{playerName} &cdisabled &ffly for you.");
        
        // The four mode names are keyed by the numbers 0 to 3, the same numbers the fail text asks
        // for, so a numeric mode maps directly to a path such as Command.gamemode.mode.1.
        cfg.addDefault("Command.gamemode.mode.0", "survival");
        cfg.addDefault("Command.gamemode.mode.1", "creative");
        cfg.addDefault("Command.gamemode.mode.2", "adventure");
        cfg.addDefault("Command.gamemode.mode.3", "spectator");
        cfg.addDefault("Command.gamemode.fail", "&fThis gamemode does not exist. Please use &9<0/1/2/3>&f.");
        cfg.addDefault("Command.gamemode.change.player", "&fYour gamemode has been updated to &9{gamemode}&f.");
        cfg.addDefault("Command.gamemode.change.target.player", "&fYou set the gamemode for &9{targetName} &fto &9{gamemode}&f.");
        cfg.addDefault("Command.gamemode.change.target.target", "&9{playerName} &fset your gamemode to &9{gamemode}&f.");
        
        cfg.addDefault("Command.giveall.fail.integer", "&fPlease use an integer.");
        cfg.addDefault("Command.giveall.message", "&fEveryone got &8{amount}&fx &9{item} &ffrom &9{playerName}&f!");
        
        cfg.addDefault("Command.globalmute.enable.success", "&fGlobalMute was enabled by &9{playerName}&f.");
        cfg.addDefault("Command.globalmute.enable.fail", "&fGlobalMute is already active.");
        cfg.addDefault("Command.globalmute.disable.success", "&fGlobalMute was disabled by &9{playerName}&f.");
        cfg.addDefault("Command.globalmute.disable.fail", "&fGlobalMute ist not active.");
        
        cfg.addDefault("Command.hat.fail", "&fYou have to hold an item in your hand.");
        cfg.addDefault("Command.hat.success", "&fEnjoy your new look ;)");
        
        cfg.addDefault("Command.invsee.success", "&fYou opened the inventory of &9{targetName}&f.");
        
        cfg.addDefault("Command.list.success", "&fThere are &9{online}&f/&9{maxonline} &fplayers online.");
        
        cfg.addDefault("Command.maintenance.enable.success", "&fMaintenance enabled.");
        cfg.addDefault("Command.maintenance.enable.fail", "&fMaintenance is already active.");
        cfg.addDefault("Command.maintenance.disable.success", "&fMaintenance disabled.");
        cfg.addDefault("Command.maintenance.disable.fail", "&fMaintenance is not active.");
        cfg.addDefault("Command.maintenance.add.success", "&9{playerName} &fwas added to the list.");
        cfg.addDefault("Command.maintenance.add.fail", "&9{playerName} &fis already listed.");
        cfg.addDefault("Command.maintenance.remove.success", "&9{playerName} &fwas removed from the list.");
        cfg.addDefault("Command.maintenance.remove.fail", "&9{playerName} &fis not listed.");
        
        cfg.addDefault("Command.ping.success.player", "&fYour ping is &9{ping}ms");
        cfg.addDefault("Command.ping.success.target", "&fThe ping of &9{targetName} &fis &9{ping}ms");
        
        cfg.addDefault("Command.rename.fail", "&fYou have to hold an item in your hand.");
        cfg.addDefault("Command.rename.success", "&fItem in your hand has been &9renamed &fsuccessfully..");
        
        cfg.addDefault("Command.spec.fail.self", "&fYou cannot spectate yourself, silly!");
        cfg.addDefault("Command.spec.fail.notspectating", "&fYou are not spectating anyone right now.");
        cfg.addDefault("Command.spec.fail.alreadyspectating", "&fYou are already spectating.");
        cfg.addDefault("Command.spec.off", "&fYou are no longer spectating.");
        cfg.addDefault("Command.spec.on", "&fNow spectating &9{targetName}&f.");
        
        cfg.addDefault("Command.teleport.tp.success.message", "&fTeleported to &9{targetName}&f.");
        cfg.addDefault("Command.teleport.tp.success.player", "&fYou teleported &9{targetName} &fto &9{target2Name}&f.");
        // The five minutes here is fixed wording inside the text, not a value filled in from
        // elsewhere.
        cfg.addDefault("Command.teleport.tpa.fail.cooldown", "&fYou have to wait &95 minutes &fbefore sending a TPA request.");
        cfg.addDefault("Command.teleport.tpa.fail.self", "&fYou cannot send yourself a TPA request");
        cfg.addDefault("Command.teleport.tpa.fail.timeout", "&fYour TPA request expired.");
        // Four numbered lines make one exchange; their wording shows the first addressed to the
        // requester and the other three to the requested player, naming the accept and deny
        // commands.
        cfg.addDefault("Command.teleport.tpa.success.0", "&fSending a TPA request to &9{targetName}&f..");
        cfg.addDefault("Command.teleport.tpa.success.1", "&9{playerName} &fwants to teleport to you!");
        cfg.addDefault("Command.teleport.tpa.success.2", "&a/tpaccept &fto accept");
        cfg.addDefault("Command.teleport.tpa.success.3", "&c/tpdeny &fto reject");
        cfg.addDefault("Command.teleport.tpaccept.fail.none", "&fYou do not have any TPA requests.");
        cfg.addDefault("Command.teleport.tpaccept.success", "&fTeleporting..");
        cfg.addDefault("Command.teleport.tpdeny.fail.none", "&fYou do not have any TPA requests.");
        cfg.addDefault("Command.teleport.tpdeny.message.player", "&fRejected &9{targetName}&f.");
        cfg.addDefault("Command.teleport.tpdeny.message.target", "&9{playerName} &frejected your request.");
        cfg.addDefault("Command.teleport.tpall.success", "&9{playerName} &fmade a TP-All!");
        
        cfg.addDefault("Command.skull.success", "&fYou got the skull of &9{name} &finto your inventory.");
        
        // This entry mixes the brace placeholder {warpName} with %world%, %x%, %y% and %z% tokens,
        // so whatever fills it in has to replace both styles.
        cfg.addDefault("Command.warps.setwarp.success", "&fWarp &9{warpName} &fhas been set successfully (&e%world%&f: &e%x%&f, &e%y%&f, &e%z%&f).");
        cfg.addDefault("Command.warps.warp.fail.nonexist", "&fThe warp &9{warpName} &fdoes not exist.");
        cfg.addDefault("Command.warps.warp.fail.move", "&fTeleport cancelled. Don't move!");
        cfg.addDefault("Command.warps.warp.timer", "&fTeleporting in &9{seconds} &fseconds, don't move..");
        cfg.addDefault("Command.warps.warp.success", "&fTeleported successfully.");
        
        cfg.addDefault("Crafting.workbench.success", "&fSuccessfully opened your &9workbench&f.");
        
        cfg.addDefault("Other.detection.doubleaccount", "&cThe ip of &9{playerName} &c[&e{ip}&c] &cis already online!");
        cfg.addDefault("Other.detection.commandblocked","&cThis command is blocked.");
        cfg.addDefault("Other.detection.commandnonexist", "&cThe command &9'{command}' &cdoes not exist.");
        
        cfg.addDefault("Other.notify.globalmute", "&f[Notify] GlobalMute is active.");
        cfg.addDefault("Other.notify.newplayer", "&9{playerName} &fis new on the server! &8[&c#{id}&8]");
        cfg.addDefault("Other.notify.censor.message", "&f[Censor] &b{playerName}&f: &e{message}");
        // This value is a command line rather than a chat text, with {playerName} left in it for
        // substitution.
        cfg.addDefault("Other.notify.censor.command", "tempmute {playerName} Insulting 5 minutes");
        
        cfg.addDefault("Other.antispam.message", "&cPlease wait before sending your next message..");
        
        // {number} marks the value the player has to type back into the chat to pass the check.
        cfg.addDefault("Captcha.message.check.chat", "&7[&cCaptcha&7] &fPlease type &e{number} &fin the chat to prove that you are a human.");
        cfg.addDefault("Captcha.message.success", "&7[&cCaptcha&7] &aCaptcha solved successfully. Enjoy playing on the server!");
        cfg.addDefault("Captcha.message.fail.chat.wrong", "&7[&cCaptcha&7] &cWrong entry. Please type it again. Typing it 5 times wrong will get you punished.");
        cfg.addDefault("Captcha.message.fail.chat.integer", "&7[&cCaptcha&7] &cYou may only type an integer.");
        
        // copyDefaults(true) copies each registered default into the configuration only where that
        // path has no value yet, so texts an admin changed are kept while keys added to this list
        // later still appear. For example, a file that already sets Command.afk.yes keeps that
        // text but gains Command.afk.no if it was missing.
        cfg.options().copyDefaults(true);
        
        try {
			// Saving writes the merged texts and the header back to the same path, so the next
			// getConfiguration call reads them; an IOException here is only printed as a stack
			// trace.
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
        
    }
}
