/*
 * Renames the item in the player's main hand. All arguments are joined, '&' colour codes are
 * translated, and the result becomes the display name through the item's meta. Console senders,
 * missing permission, no arguments and an empty hand each end the command early with their own
 * message.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Command_rename
  implements CommandExecutor
{
  public Command_rename()
  {
    Main.getInstance().getCommand("rename").setExecutor(this);
  }
  
  public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args)
  {
    // The console is rejected before the permission check, so it never sees the no-permission
    // reply.
    if(!(cs instanceof Player)) {cs.sendMessage(Main.getInstance().messages.fail_console); return true; }
    Player p = (Player)cs;
    if (!p.hasPermission("Essentials.cmd.rename"))
    {
      Main.getInstance().messages.nopermission(p, "Essentials.cmd.rename");
      return true;
    }
    if (args.length < 1)
    {
      p.sendMessage(Main.getInstance().messages.fail_syntax + "/rename <Name>");
      return true;
    }
    ItemStack item = p.getInventory().getItemInMainHand();
    // An empty hand shows up as AIR and has no meta to rename, so it gets the fail template
    // instead.
    if (item.getType() == Material.AIR)
    {
      p.sendMessage(Main.getInstance().messages.prefix + 
        ChatColor.translateAlternateColorCodes('&', 
        MessageTemplates.getConfiguration("Command.rename.fail")));
      return true;
    }
    ItemMeta meta = item.getItemMeta();
    String name = "";
    // Every argument is joined with a trailing space, so "/rename Big Sword" produces the name
    // "Big Sword " with the space kept.
    for (int i = 0; i < args.length; i++) {
      name = name + args[i] + " ";
    }
    meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
    // The edited meta only takes effect on the held item once it is written back to the stack.
    item.setItemMeta(meta);
    p.sendMessage(Main.getInstance().messages.prefix + 
      ChatColor.translateAlternateColorCodes('&', 
      MessageTemplates.getConfiguration("Command.rename.success")));
    return true;
  }
}
