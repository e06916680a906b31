/*
 * Handles the private-message command. The sender must be a player with permission, the first
 * argument must name an online recipient exactly, and the remaining arguments are joined into the
 * text. The same text is then sent to the sender, to the recipient and to every online player who
 * holds the spy permission.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_msg
  implements CommandExecutor
{
  public Command_msg()
  {
    // Registers this instance as the executor, so it needs the plugin instance and a "msg" command
    // to be declared.
    Main.getInstance().getCommand("msg").setExecutor(this);
  }
  
  public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
  {
    if (!(cs instanceof Player))
    {
      cs.sendMessage(Main.getInstance().messages.fail_console);
      return true;
    }
    Player p = (Player)cs;
    if (!p.hasPermission("Essentials.cmd.msg"))
    {
      Main.getInstance().messages.nopermission(cs, "Essentials.cmd.msg");
      return true;
    }
    if (args.length < 2)
    {
      p.sendMessage(Main.getInstance().messages.fail_syntax + "/msg <Player> <Message>");
      return true;
    }
    Player target = Bukkit.getPlayerExact(args[0]);
    if (target == null)
    {
      p.sendMessage(Main.getInstance().messages.fail_online);
      return true;
    }
    // Joins args[1] onward with a space after each word, so "/msg Ann hi there" gives "hi there "
    // with a trailing space. The != bound works because at least two arguments are present here.
    String msg = "";
    for (int i = 1; i != args.length; i++) {
      msg = msg + args[i] + " ";
    }
    p.sendMessage("§8[§cMSG§8] §bYou §8§ §b" + target.getName() + "§8: §a" + msg);
    target.sendMessage("§8[§cMSG§8] §b" + p.getName() + " §8§ §bYou§8: §a" + msg);
    // A spy who is also the sender or the recipient gets the spy line as well as the normal one.
    for (Player all : Bukkit.getOnlinePlayers()) {
      if (all.hasPermission("Essentials.spy")) {
        all.sendMessage("§8[§cSPY§8] §b" + p.getName() + " §8§ §b" + target.getName() + "§8: §a" + msg);
      }
    }
    return true;
  }
}
