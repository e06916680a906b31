/*
 * Clears rain and thunder in one world when the sun command runs. With no argument it acts on the
 * sender's own world, and with one argument it acts on the world of that name. The constructor
 * makes this object the executor of the sun command, so the plugin instance must already exist
 * when it is created. The base permission is checked before anything else, and the others
 * permission only for the named-world form.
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

public class Command_sun implements CommandExecutor {

    public Command_sun() {
        Main.getInstance().getCommand("sun").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.sun")) {
            Main.getInstance().messages.nopermission(cs, "Essentials.cmd.sun");
            return true;
        }

        // With no argument the target is the sender's own world, which needs a player; the console
        // gets the console failure message instead.
        if (args.length == 0) {
            if (cs instanceof Player) {
                Player p = (Player) cs;
                // Both flags are cleared, so neither plain rain nor a thunderstorm is left in the
                // world.
                p.getWorld().setStorm(false);
                p.getWorld().setThundering(false);
                p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.weather.sun.success").replace("{world}", p.getWorld().getName())));
            } else {
                cs.sendMessage(Main.getInstance().messages.fail_console);
            }
        } else if (args.length == 1) {
            if (!cs.hasPermission("Essentials.cmd.sun.others")) {
                Main.getInstance().messages.nopermission(cs, "Essentials.cmd.sun.others");
                return true;
            }

            // The world is looked up by the name exactly as typed; an unknown name gives null and
            // reuses the time command's world-failure template, with {world} filled from the raw
            // argument.
            World w = Bukkit.getWorld(args[0]);

            if (w == null) {
                cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.time.fail.world").replace("{world}", args[0])));
                return true;
            } else {
                w.setStorm(false);
                w.setThundering(false);
                cs.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.weather.sun.success").replace("{world}", w.getName())));
            }
        }
        // Two or more arguments match no branch and end here without a message; every path in this
        // method returns true.
        return true;
    }
}
