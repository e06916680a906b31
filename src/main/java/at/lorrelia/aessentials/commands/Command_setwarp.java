/*
 * Saves the player's current location as a named warp in a warps.yml file shared by all players.
 * It stores the world, block X/Y/Z, yaw and pitch under the warp name, and keeps a "size" count of
 * warps. The sender needs permission, must be a player and must give exactly one argument. The
 * file is loaded on every call and saved after the update.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_setwarp
  implements CommandExecutor
{
  public Command_setwarp()
  {
    Main.getInstance().getCommand("setwarp").setExecutor(this);
  }
  
  public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
  {
    if (!cs.hasPermission("Essentials.cmd.setwarp"))
    {
      Main.getInstance().messages.nopermission(cs, "Essentials.cmd.setwarp");
      return true;
    }
    if (!(cs instanceof Player))
    {
      cs.sendMessage(Main.getInstance().messages.fail_console);
      return true;
    }
    Player p = (Player)cs;
    if (args.length != 1)
    {
      p.sendMessage(Main.getInstance().messages.fail_syntax + "/setwarp <Warp>");
      return true;
    }
    // The file is loaded before its existence is checked. A missing file gives an empty
    // configuration, so "size" starts from 0.
    File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//warps.yml");
    FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    try
    {
      if (!file.exists()) {
        // Creates an empty file if none exists. An IOException here is ignored, and the later save
        // tries to write the file again.
        file.createNewFile();
      }
    }
    catch (IOException e) {}
    cfg.options().copyDefaults(true);
    Location loc = p.getLocation();
    // size goes up by one only for a new warp; an existing args[0] is overwritten.
    if (!cfg.contains(args[0] + ".world")) {
      cfg.set("size", cfg.getInt("size") + 1);
    }
    cfg.set(args[0] + ".world", loc.getWorld().getName());
    // Block coordinates are whole numbers, so a position of 10.7 is stored as 10.
    cfg.set(args[0] + ".X", loc.getBlockX());
    cfg.set(args[0] + ".Y", loc.getBlockY());
    cfg.set(args[0] + ".Z", loc.getBlockZ());
    cfg.set(args[0] + ".Yaw", loc.getYaw());
    cfg.set(args[0] + ".Pitch", loc.getPitch());
    try
    {
      cfg.save(file);
      // {warpName}, %world%, %x% and %y% are replaced before colour translation, and %z% after it,
      // on the translated text.
      p.sendMessage(Main.getInstance().messages.prefix + 
        ChatColor.translateAlternateColorCodes('&', 
        MessageTemplates.getConfiguration("Command.warps.setwarp.success")
        .replace("{warpName}", args[0])
        .replace("%world%", loc.getWorld().getName())
        .replace("%x%", String.valueOf(loc.getBlockX()))
        .replace("%y%", String.valueOf(loc.getBlockY())))
        .replace("%z%", String.valueOf(loc.getBlockZ())));
    }
    catch (IOException e)
    {
      // A failed save prints the stack trace only. The player gets no reply, and neither the warp
      // nor the new size is kept.
      e.printStackTrace();
    }
    return true;
  }
}
