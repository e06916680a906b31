/*
 * Lists the warps stored in warps.yml to the sender, one numbered line per warp with its world and
 * coordinates. The file is loaded fresh on each call. Any sender with the permission can use it,
 * including the console.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Command_warps implements CommandExecutor {

    public Command_warps() {
        Main.getInstance().getCommand("warps").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.warps")) {
            Main.getInstance().messages.nopermission(cs, "Essentials.cmd.warps");
            return true;
        }

        File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//" + "warps.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        int i = 1;
        // getKeys(true) also returns nested paths such as spawn.X; keeping only keys without a dot
        // leaves the warp names, and size is skipped as in the warp command.
        for (String warp : cfg.getKeys(true)) {
            if (!(warp.contains(".")) && !warp.equals("size")) {
                // Coordinates are printed as stored, without the two-block lift that warp adds
                // when it teleports.
                cs.sendMessage(Main.getInstance().messages.prefix + "§d" + i + ". §b" + warp + " §f(§e" + cfg.getString(warp + ".world") + "§f: §e" + cfg.getString(warp + ".X") + "§f, §e" + cfg.getString(warp + ".Y") + "§f, §e" + cfg.getString(warp + ".Z") + "§f)");
                // The counter rises only for listed warps, so numbering runs 1, 2, 3 without gaps.
                i++;
            }
        }
        return true;
    }
}
