/*
 * Gives the player a head item built by AUtils.Head, passing the single argument as both of its
 * parameters. The success template has {name} replaced and is sent without the plugin prefix.
 * Console senders, missing permission and a wrong argument count end the command early.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;
import at.lorrelia.aessentials.util.AUtils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_skull
  implements CommandExecutor
{
  public Command_skull()
  {
    Main.getInstance().getCommand("skull").setExecutor(this);
  }
  
  public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
  {
    // The console is rejected before the permission check.
    if(!(cs instanceof Player)) {cs.sendMessage(Main.getInstance().messages.fail_console); return true; }
    Player p = (Player)cs;
    if (!p.hasPermission("Essentials.cmd.skull"))
    {
      Main.getInstance().messages.nopermission(cs, "Essentials.cmd.skull");
      return true;
    }
    if (args.length != 1)
    {
      p.sendMessage(Main.getInstance().messages.fail_syntax + "/skull <Player>");
      return true;
    }
    // The item is added to the first free inventory slots. The same argument fills both parameters
    // of Head.
    p.getInventory().addItem(AUtils.Head(args[0], args[0]));
    p.sendMessage(ChatColor.translateAlternateColorCodes('&', 
      MessageTemplates.getConfiguration("Command.skull.success").replace("{name}", args[0])));
    return true;
  }
}
