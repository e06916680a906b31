/*
 * Sets a world's time to 13000 ticks. With no argument it changes the sender's own world, which
 * only a player can use. With one argument it changes a named world, which needs an extra
 * permission. Replies come from MessageTemplates keys with {world} filled in and '&' colour codes
 * translated, and the plugin prefix goes in front. Any other argument count does nothing, and true
 * is always returned, so Bukkit never shows its usage text.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_night
  implements CommandExecutor
{
  public Command_night()
  {
    Main.getInstance().getCommand("night").setExecutor(this);
  }
  
  public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
  {
    // The base permission is checked first, so the console also needs it before it is told it
    // can't use the no-argument form.
    if (!cs.hasPermission("Essentials.cmd.night"))
    {
      Main.getInstance().messages.nopermission(cs, "Essentials.cmd.night");
    }
    else if (args.length == 0)
    {
      if (cs instanceof Player)
      {
        Player p = (Player)cs;
        p.getWorld().setTime(13000L);
        p.sendMessage(Main.getInstance().messages.prefix + 
          ChatColor.translateAlternateColorCodes('&', 
          MessageTemplates.getConfiguration("Command.time.night.success")
          .replace("{world}", p.getWorld().getName())));
      }
      else
      {
        cs.sendMessage(Main.getInstance().messages.fail_console);
      }
    }
    else if (args.length == 1)
    {
      // Naming a world needs the .others permission even when the name is the sender's own world.
      if (!cs.hasPermission("Essentials.cmd.night.others"))
      {
        Main.getInstance().messages.nopermission(cs, "Essentials.cmd.night.others");
        return true;
      }
      // A null result means no loaded world has that name. The reply then echoes the name exactly
      // as typed.
      World world = Bukkit.getWorld(args[0]);
      if (world == null)
      {
        cs.sendMessage(Main.getInstance().messages.prefix + 
          ChatColor.translateAlternateColorCodes('&', 
          MessageTemplates.getConfiguration("Command.time.fail.world").replace("{world}", args[0])));
        return true;
      }
      world.setTime(13000L);
      cs.sendMessage(Main.getInstance().messages.prefix + 
        ChatColor.translateAlternateColorCodes('&', 
        MessageTemplates.getConfiguration("Command.time.night.success").replace("{world}", world.getName())));
    }
    return true;
  }
}
