/*
 * Stores homes in a per-player YAML file named after the player's UUID, inside the plugin's
 * players folder. With no argument it saves a home called "Home", limited by the config value
 * Home.Default unless the player holds the vip or wildcard sethome permission. With one argument
 * (which needs the cmd.sethome.vip permission) it saves a named home, limited by Home.VIP unless
 * the player holds the wildcard. Each home is a section holding world, X, Y, Z, Yaw and Pitch.
 * Home_Anzahl counts the homes and Has_Home is set to true. The file is reloaded on every call and
 * saved at the end, and more than one argument does nothing.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_sethome
  implements CommandExecutor
{
  public Command_sethome()
  {
    Main.getInstance().getCommand("sethome").setExecutor(this);
  }
  
  public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
  {
    // Permission is checked before the console check, so a console without the permission gets the
    // no-permission reply.
    if (!cs.hasPermission("Essentials.cmd.sethome"))
    {
      Main.getInstance().messages.nopermission(cs, "Essentials.cmd.sethome");
      return true;
    }
    if(!(cs instanceof Player)) {cs.sendMessage(Main.getInstance().messages.fail_console); return true; }
    Player p = (Player)cs;
    FileConfiguration cfg;
    File file;
    if (args.length == 0)
    {
      // The path is relative to the server's working directory. A missing file loads as an empty
      // configuration, so Home_Anzahl reads 0 for a new player.
      file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//players//" + 
        p.getUniqueId().toString() + ".yml");
      cfg = YamlConfiguration.loadConfiguration(file);
      // Example: with Home.Default 1 and Home_Anzahl 1, 1 >= 1 refuses the home unless a bypass
      // permission is held. Named homes raise the same counter, so they also use up this limit.
      if ((cfg.getInt("Home_Anzahl") >= Main.getInstance().getConfig().getInt("Home.Default")) && 
        (!p.hasPermission("Essentials.sethome.vip")) && (!p.hasPermission("Essentials.sethome.*")))
      {
        p.sendMessage(Main.getInstance().messages.prefix + 
          ChatColor.translateAlternateColorCodes('&', 
          MessageTemplates.getConfiguration("Command.home.sethome.fail.enoughhomes")
          .replace("{homeCount}", String.valueOf(cfg.getInt("Home_Anzahl")))));
        return true;
      } else {
        // An existing "Home" is refused rather than overwritten, which keeps Home_Anzahl from
        // being raised twice for the same home.
        if (cfg.contains("Home.world"))
        {
          p.sendMessage(Main.getInstance().messages.prefix + 
            ChatColor.translateAlternateColorCodes('&', 
            MessageTemplates.getConfiguration("Command.home.sethome.fail.alreadyset")
            .replace("{homeName}", "Home")));
          return true;
        }
        Location loc = p.getLocation();
        cfg.set("Has_Home", true);
        // The counter is raised in memory before the save. If saving fails, the file keeps its old
        // count.
        cfg.set("Home_Anzahl", cfg.getInt("Home_Anzahl") + 1);
        cfg.set("Home.world", loc.getWorld().getName());
        cfg.set("Home.X", loc.getX());
        cfg.set("Home.Y", loc.getY());
        cfg.set("Home.Z", loc.getZ());
        cfg.set("Home.Yaw", loc.getYaw());
        cfg.set("Home.Pitch", loc.getPitch());
        try
        {
          // A failed save is logged, and no message is sent.
          cfg.save(file);
          p.sendMessage(Main.getInstance().messages.prefix + 
            ChatColor.translateAlternateColorCodes('&', 
            MessageTemplates.getConfiguration("Command.home.sethome.success")
            .replace("{homeName}", "Home")));
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    else if (args.length == 1)
    {
      // Named homes need this separate command permission. It differs from the
      // Essentials.sethome.* permissions that lift the limits.
      if (!cs.hasPermission("Essentials.cmd.sethome.vip"))
      {
        Main.getInstance().messages.nopermission(cs, "Essentials.cmd.sethome.vip");
        return true;
      }
      file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//players//" + 
        p.getUniqueId().toString() + ".yml");
      cfg = YamlConfiguration.loadConfiguration(file);
      // Example: with Home.VIP 3 and Home_Anzahl 3 the home is refused unless the wildcard
      // permission is held. The vip permission alone does not lift this limit.
      if ((cfg.getInt("Home_Anzahl") >= Main.getInstance().getConfig().getInt("Home.VIP")) && 
        (!p.hasPermission("Essentials.sethome.*")))
      {
        p.sendMessage(Main.getInstance().messages.prefix + 
          ChatColor.translateAlternateColorCodes('&', 
          MessageTemplates.getConfiguration("Command.home.sethome.fail.enoughhomes")
          .replace("{homeCount}", String.valueOf(cfg.getInt("Home_Anzahl")))));
        return true;
      }
      // args[0] becomes a YAML path, so a name containing '.' is stored as nested sections. The
      // file's own keys Home_Anzahl and Has_Home count as taken.
      if (cfg.contains(args[0] + ".world") || args[0].equals("Home_Anzahl") || args[0].equals("Has_Home"))
      {
        p.sendMessage(Main.getInstance().messages.prefix + 
          ChatColor.translateAlternateColorCodes('&', 
          MessageTemplates.getConfiguration("Command.home.sethome.fail.alreadyset")
          .replace("{homeName}", args[0])));
        return true;
      }
      // Coordinates are stored as exact doubles, unlike warps, which store block coordinates.
      Location loc = p.getLocation();
      cfg.set("Has_Home", true);
      cfg.set("Home_Anzahl", cfg.getInt("Home_Anzahl") + 1);
      cfg.set(args[0] + ".world", loc.getWorld().getName());
      cfg.set(args[0] + ".X", loc.getX());
      cfg.set(args[0] + ".Y", loc.getY());
      cfg.set(args[0] + ".Z", loc.getZ());
      cfg.set(args[0] + ".Yaw", loc.getYaw());
      cfg.set(args[0] + ".Pitch", loc.getPitch());
      try
      {
        // As with "Home", a failed save is only printed as a stack trace, and the player gets no
        // reply.
        cfg.save(file);
        p.sendMessage(Main.getInstance().messages.prefix + 
          ChatColor.translateAlternateColorCodes('&', 
          MessageTemplates.getConfiguration("Command.home.sethome.success")
          .replace("{homeName}", args[0])));
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    return true;
  }
}
