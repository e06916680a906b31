/*
 * Reports connection latency read from the ping field of the server-internal player handle. It
 * reports either for the sender (no arguments) or for a named online player (one argument plus the
 * .others permission). The cast to CraftPlayer ties this class to the v1_13_R2 server internals.
 * Replies are built from template keys with {ping} and, for targets, {targetName} replaced and '&'
 * codes translated. Any other argument count gets no reply.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import net.minecraft.server.v1_13_R2.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Command_ping
  implements CommandExecutor
{
  public Command_ping()
  {
    Main.getInstance().getCommand("ping").setExecutor(this);
  }
  
  public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
  {
    if (!cs.hasPermission("Essentials.cmd.ping"))
    {
      Main.getInstance().messages.nopermission(cs, "Essentials.cmd.ping");
      return true;
    }
    if (args.length == 0)
    {
      if (!(cs instanceof Player))
      {
        cs.sendMessage(Main.getInstance().messages.fail_console);
        return true;
      }
      Player p = (Player)cs;
      // Unwraps the Bukkit player to reach the internal entity, because the ping value is read
      // from its field rather than through the Bukkit API.
      EntityPlayer ep = ((CraftPlayer)p).getHandle();
      int ping = ep.ping;
      p.sendMessage(Main.getInstance().messages.prefix + 
        ChatColor.translateAlternateColorCodes('&', 
        MessageTemplates.getConfiguration("Command.ping.success.player")
        .replace("{ping}", String.valueOf(ping))));
    }
    else if (args.length == 1)
    {
      if (!cs.hasPermission("Essentials.cmd.ping.others"))
      {
        Main.getInstance().messages.nopermission(cs, "Essentials.cmd.ping.others");
        return true;
      }
      // The lookup uses the exact name. A sender naming themselves gets the target template, not
      // the player one.
      Player target = Bukkit.getPlayerExact(args[0]);
      if (target == null)
      {
        cs.sendMessage(Main.getInstance().messages.fail_online);
        return true;
      }
      // This is the same unwrapping as the no-argument branch, applied to the looked-up player
      // instead of the sender.
      EntityPlayer ep = ((CraftPlayer)target).getHandle();
      int ping = ep.ping;
      cs.sendMessage(Main.getInstance().messages.prefix + 
        ChatColor.translateAlternateColorCodes('&', 
        MessageTemplates.getConfiguration("Command.ping.success.target")
        .replace("{ping}", String.valueOf(ping))
        .replace("{targetName}", target.getName())));
    }
    return true;
  }
}
