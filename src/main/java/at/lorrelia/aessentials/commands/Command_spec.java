/*
 * Lets a player hide from everyone online and teleport to a target with "/spec <player>", then
 * show themselves again with "/spec off". The static vanish list records who is hidden. Membership
 * in that list decides whether "off" does anything and blocks starting a second spectate. State
 * changes are shown on the action bar, and failures are sent as chat messages.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;
import at.lorrelia.aessentials.util.ActionBar;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_spec
  implements CommandExecutor
{
  /**
   * The list is static and public, so every instance uses the same list. This class removes an
   * entry only on "/spec off".
   */
  public static ArrayList<Player> vanish = new ArrayList<>();
  
  public Command_spec()
  {
    Main.getInstance().getCommand("spec").setExecutor(this);
  }
  
  public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
  {
    if (cs instanceof Player)
    {
      Player p = (Player)cs;
      if (!p.hasPermission("Essentials.cmd.spec"))
      {
        Main.getInstance().messages.nopermission(cs, "Essentials.cmd.spec");
        return true;
      }
      if (args.length == 1)
      {
        Player target = Bukkit.getPlayerExact(args[0]);
        // "off" passes this check even when no player has that name. Because the off branch is
        // tested before the target is used, "/spec off" always means stop and never follows a
        // player named off.
        if ((target == null) && (!args[0].equalsIgnoreCase("off")))
        {
          p.sendMessage(Main.getInstance().messages.fail_online);
          return true;
        }
        // The self check runs before the "off" check, so a player naming themselves is refused
        // with the self template.
        if (target == p)
        {
          p.sendMessage(Main.getInstance().messages.prefix + 
            ChatColor.translateAlternateColorCodes('&', 
            MessageTemplates.getConfiguration("Command.spec.fail.self")));
          return true;
        }
        if (args[0].equalsIgnoreCase("off"))
        {
          if (vanish.contains(p))
          {
            for (Player all : Bukkit.getOnlinePlayers())
            {
              // Shows the player again to everyone online at this moment, reversing the hide done
              // on entry.
              all.showPlayer(p);
            }
            ActionBar.sendPlayerAnnouncement(p, Main.getInstance().messages.prefix + 
              ChatColor.translateAlternateColorCodes('&', 
              MessageTemplates.getConfiguration("Command.spec.off")));
            vanish.remove(p);
            return true;
          }
          p.sendMessage(Main.getInstance().messages.prefix + 
            ChatColor.translateAlternateColorCodes('&', 
            MessageTemplates.getConfiguration("Command.spec.fail.notspectating")));
        }
        else
        {
          // A player already in the list gets the alreadyspectating message and is not teleported
          // again.
          if (!vanish.contains(p))
          {
            for (Player all : Bukkit.getOnlinePlayers())
            {
              // Hides the player from everyone online at this moment. Players who join later are
              // not covered by this loop.
              all.hidePlayer(p);
            }
            ActionBar.sendPlayerAnnouncement(p, Main.getInstance().messages.prefix + 
              ChatColor.translateAlternateColorCodes('&', 
              MessageTemplates.getConfiguration("Command.spec.on").replace("{targetName}", target.getName())));
            // The player is added to the list before the teleport. The teleport to the target's
            // location happens once, and the player does not keep following the target.
            vanish.add(p);
            p.teleport(target.getLocation());
            return true;
          }
          p.sendMessage(Main.getInstance().messages.prefix + 
            ChatColor.translateAlternateColorCodes('&', 
            MessageTemplates.getConfiguration("Command.spec.fail.alreadyspectating")));
        }
      }
      else
      {
        // Zero or more than one argument gets the syntax hint.
        p.sendMessage(Main.getInstance().messages.fail_syntax + "/spec <[Player]/off>");
      }
    }
    else
    {
      cs.sendMessage(Main.getInstance().messages.fail_console);
    }
    return true;
  }
}
