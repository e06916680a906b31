/*
 * Teleports every online player to the location of the player who runs tpall, then announces it to
 * the whole server. The console is refused before the permission check, and every path returns
 * true.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_tpall implements CommandExecutor {

    public Command_tpall() {
        Main.getInstance().getCommand("tpall").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (cs instanceof Player) {
            Player p = (Player) cs;

            if (!p.hasPermission("Essentials.cmd.tpall")) {
                Main.getInstance().messages.nopermission(cs, "Essentials.cmd.tpall");
                return true;
            }

            // The online list includes the sender, who is teleported onto their own position.
            for (Player all : Bukkit.getOnlinePlayers()) {
                all.teleport(p.getLocation());
            }
            // The broadcast goes out once, after the loop, and names the sender through
            // {playerName}.
            Bukkit.broadcastMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpall.success").replace("{playerName}", p.getName())));
        } else {
            cs.sendMessage(Main.getInstance().messages.fail_console);
        }
        return true;
    }
}
