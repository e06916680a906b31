/*
 * Opens a crafting-table window for the player who runs workbench and confirms with a template
 * message. Console senders are refused before the permission is checked, and every path returns
 * true.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_workbench implements CommandExecutor {

    public Command_workbench() {
        Main.getInstance().getCommand("workbench").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player) {
            Player p = (Player) cs;
            if (!p.hasPermission("Essentials.cmd.workbench")) {
                Main.getInstance().messages.nopermission(cs, "Essentials.cmd.workbench");
                return true;
            }
            // The second argument, true, forces the window open even though no crafting table
            // stands at the player's location.
            p.openWorkbench(p.getLocation(), true);
            p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Crafting.workbench.success")));
        } else {
            cs.sendMessage(Main.getInstance().messages.fail_console);
        }
        return true;
    }
}
