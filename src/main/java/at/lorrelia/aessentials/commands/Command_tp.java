/*
 * Teleports players on the tp command. One name moves the sender to that player, and two names
 * move the first player to the second. The argument count is checked before any permission, so a
 * wrong count always gets the syntax message first. Each branch checks its own permission. Every
 * path returns true, and the usage line is sent by hand for zero or three or more arguments.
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

public class Command_tp implements CommandExecutor {

    public Command_tp() {
        Main.getInstance().getCommand("tp").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (args.length == 0) {
            cs.sendMessage(Main.getInstance().messages.fail_syntax + "/tp <Player> [Player]");
        } else if (args.length == 1) {
            // The console check comes before the permission check here, so a console sender gets
            // the console message even without the tp permission.
            if (cs instanceof Player) {
                Player p = (Player) cs;

                if (!cs.hasPermission("Essentials.cmd.tp")) {
                    Main.getInstance().messages.nopermission(cs, "Essentials.cmd.tp");
                    return true;
                }

                // Lookup needs the full player name rather than a prefix; null means no online
                // player has that name, which gives the offline message.
                Player target = Bukkit.getPlayerExact(args[0]);

                if (target != null) {
                    p.teleport(target.getLocation());
                    p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tp.success.message").replace("{targetName}", target.getName())));
                } else {
                    cs.sendMessage(Main.getInstance().messages.fail_online);
                }
            } else {
                cs.sendMessage(Main.getInstance().messages.fail_console);
            }
        } else if (args.length == 2) {
            // The two-name form needs only the others permission, not the base tp permission, and
            // it also works from the console because the sender is never cast to a player.
            if (!cs.hasPermission("Essentials.cmd.tp.others")) {
                Main.getInstance().messages.nopermission(cs, "Essentials.cmd.tp.others");
                return true;
            }

            Player target = Bukkit.getPlayerExact(args[0]);
            Player target2 = Bukkit.getPlayerExact(args[1]);
            // If either name is missing, the command stops before any teleport, and one shared
            // offline message is sent for both cases.
            if (target == null || target2 == null) {
                cs.sendMessage(Main.getInstance().messages.fail_online);
                return true;
            }
            // Argument order is mover, then destination: /tp A B sends A to B's current location.
            target.teleport(target2.getLocation());
            cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tp.success.player").replace("{targetName}", target.getName()).replace("{target2Name}", target2.getName())));
        } else {
            cs.sendMessage(Main.getInstance().messages.fail_syntax + "/tp <Player> [Player]");
        }
        return true;
    }
}
