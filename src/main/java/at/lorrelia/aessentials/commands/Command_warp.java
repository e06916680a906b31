/*
 * Moves a player to a named warp read from warps.yml in the plugin's folder. Holders of the
 * cooldown bypass permission are moved at once; others wait a configured delay that is cancelled
 * if they move. The constructor registers both the warp command and this object's move listener.
 * The two share the teleports map: onCommand adds a player with the id of the delayed task, and
 * either that task or onMove removes the entry. A player who already has a delayed warp pending
 * gets neither a second one nor a message.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Command_warp implements CommandExecutor, Listener {

    public Command_warp() {
        Main.getInstance().getCommand("warp").setExecutor(this);
        Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
    }

    /**
     * Players waiting on a delayed warp, mapped to the id of their delay task.
     */
    final Map<Player, Integer> teleports = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        if (!cs.hasPermission("Essentials.cmd.warp")) {
            Main.getInstance().messages.nopermission(cs, "Essentials.cmd.warp");
            return true;
        }

        if (!(cs instanceof Player)) {
            cs.sendMessage(Main.getInstance().messages.fail_console);
            return true;
        }

        Player p = (Player) cs;

        if (args.length != 1) {
            p.sendMessage(Main.getInstance().messages.fail_syntax + "/warp <Warp>");
            return true;
        }

        // The file is read from disk on every call, so edits to warps.yml apply without a reload;
        // the path is relative to the server's working directory and uses the plugin name from its
        // description.
        File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//" + "warps.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        // A warp counts as existing when it has a world key; the key size is excluded, in the same
        // way as in the warps listing.
        if (cfg.contains(args[0] + ".world") && !args[0].equals("size")) {
            if (p.hasPermission("Essentials.bypass.cooldown.warp")) {
                p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.warps.warp.success")));
                World w = Bukkit.getWorld(cfg.getString(args[0] + ".world"));
                double x = cfg.getDouble(args[0] + ".X");
                double y = cfg.getDouble(args[0] + ".Y");
                double z = cfg.getDouble(args[0] + ".Z");
                // Yaw and pitch are read as whole numbers, so a stored 90.5 becomes 90.
                float yaw = cfg.getInt(args[0] + ".Yaw");
                float pitch = cfg.getInt(args[0] + ".Pitch");

                // The player lands two blocks above the stored Y; for example, Y 64.0 gives 66.0.
                Location loc = new Location(w, x, y + 2, z, yaw, pitch);

                p.teleport(loc);
            } else if (!(teleports.containsKey(p))) {
                // The delay in seconds comes from Warp.Teleport_Cooldown in the main config and is
                // shown in the message through {seconds}.
                p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.warps.warp.timer").replace("{seconds}", Main.getInstance().getConfig().getInt("Warp.Teleport_Cooldown") + "")));
                // runTaskLater takes its delay in ticks, hence 20 times the seconds, so a setting
                // of 5 gives 100 ticks. The stored task id is what onMove uses to cancel the
                // teleport.
                teleports.put(p, Main.getInstance().getServer().getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        // This guard skips the teleport if the entry is gone by the time the task
                        // runs; the config and arguments captured at command time are reused
                        // rather than read again.
                        if (teleports.containsKey(p)) {
                            World w = Bukkit.getWorld(cfg.getString(args[0] + ".world"));
                            double x = cfg.getDouble(args[0] + ".X");
                            double y = cfg.getDouble(args[0] + ".Y");
                            double z = cfg.getDouble(args[0] + ".Z");
                            float yaw = cfg.getInt(args[0] + ".Yaw");
                            float pitch = cfg.getInt(args[0] + ".Pitch");
                            Location loc = new Location(w, x, y + 2, z, yaw, pitch);
                            p.teleport(loc);
                            p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.warps.warp.success")));
                            // Removing the entry here is what allows this player to start another
                            // delayed warp later.
                            Main.getInstance().getServer().getScheduler().cancelTask(teleports.remove(p));
                        }
                    }
                }, 20L * Main.getInstance().getConfig().getInt("Warp.Teleport_Cooldown")).getTaskId());
            }
            return true;
        } else {
            p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.warps.warp.fail.nonexist").replace("{warpName}", args[0])));
            return true;
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if (teleports.containsKey(e.getPlayer())) {
            // Movement of up to 0.1 blocks, vertical included, is tolerated; turning the head
            // alone gives a distance of 0 and does not cancel the warp.
            if (e.getFrom().distance(e.getTo()) > 0.1) {
                e.getPlayer().sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.warps.warp.fail.move")));
                // remove returns the stored task id, so the entry is cleared and the pending task
                // cancelled in one step.
                Main.getInstance().getServer().getScheduler().cancelTask(teleports.remove(e.getPlayer()));
            }
        }
    }
}
