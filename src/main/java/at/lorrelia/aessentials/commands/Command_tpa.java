/*
 * Handles teleport requests for three commands, tpa, tpaccept and tpdeny, all sent to one executor
 * that branches on the command name. tpa stores a pending request keyed by the recipient's name,
 * with the requester's name as the value. It also starts a cooldown for the requester and
 * schedules a task that expires the request. tpaccept or tpdeny, run by the recipient, then
 * removes that entry. Both maps belong to this single instance and are keyed by player name, so a
 * recipient holds at most one pending request, and a newer request replaces the older one.
 */
package at.lorrelia.aessentials.commands;

import at.lorrelia.aessentials.Main;
import at.lorrelia.aessentials.MessageTemplates;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_tpa implements CommandExecutor {

    /**
     * One instance is registered for all three commands, which is what lets them share the request
     * map.
     */
    public Command_tpa() {
        Main.getInstance().getCommand("tpa").setExecutor(this);
        Main.getInstance().getCommand("tpaccept").setExecutor(this);
        Main.getInstance().getCommand("tpdeny").setExecutor(this);
    }

    /**
     * Last successful tpa time in milliseconds, per requester name; entries are not cleared when
     * the cooldown ends, and the check simply compares elapsed time.
     */
    Map<String, Long> tpaCooldown = new HashMap<>();
    /**
     * Pending request per recipient name, whose value is the requester's name; sendRequest puts
     * entries, and accept, deny or expiry removes them.
     */
    Map<String, String> currentRequest = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args) {
        // p stays null for a console sender; each branch checks it only after its permission
        // check.
        Player p = null;
        if (sender instanceof Player) {
            p = (Player) sender;
        }

        if (cmd.getName().equalsIgnoreCase("tpa")) {
            if (!sender.hasPermission("Essentials.cmd.tpa")) {
                Main.getInstance().messages.nopermission(sender, "Essentials.cmd.tpa");
                return true;
            }

            if (p != null) {
                // Cooldown in seconds. For example, a request made 120 s ago gives diff 120, which
                // is under 300, so the new request is refused. Integer division truncates, so
                // 299.9 s still counts as 299.
                int cooldown = 300;
                if (tpaCooldown.containsKey(p.getName())) {
                    long diff = (System.currentTimeMillis() - tpaCooldown.get(sender.getName())) / 1000;
                    if (diff < cooldown) {
                        p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpa.fail.cooldown")));
                        // The failure paths that return false let the server follow the message
                        // with the command's configured usage text.
                        return false;
                    }
                }
                if (args.length > 0) {
                    // Unlike the exact lookup in tp, getPlayer can also match a player by the
                    // start of the name.
                    Player target = Main.getInstance().getServer().getPlayer(args[0]);

                    // Expiry delay in server ticks: 20 ticks per second times 60 gives 1200 ticks,
                    // which is one minute at the normal tick rate.
                    long keepAlive = 20 * 60L;

                    if (target == null) {
                        sender.sendMessage(Main.getInstance().messages.fail_online);
                        return false;
                    } else if (target == p) {
                        p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpa.fail.self")));
                        return false;
                    }

                    // This overwrites any request already pending for the same recipient.
                    sendRequest(p, target);
                    // The expiry task removes the request only while it is still this sender's, so a
                    // newer request to the same recipient keeps its own minute.
                    Main.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            if (sender.getName().equals(currentRequest.get(target.getName()))) {
                                killRequest(target.getName());
                            }
                        }
                    }, keepAlive);
                    // The cooldown starts only once a request has been sent; the failed attempts
                    // above return before this line and leave the timestamp unchanged.
                    tpaCooldown.put(p.getName(), System.currentTimeMillis());
                } else {
                    p.sendMessage(Main.getInstance().messages.fail_syntax + "/tpa <Player>");
                }
            } else {
                sender.sendMessage(Main.getInstance().messages.fail_console);
                return false;
            }
            return true;
        } else if (cmd.getName().equalsIgnoreCase("tpaccept")) {
            if (!sender.hasPermission("Essentials.cmd.tpaccept")) {
                Main.getInstance().messages.nopermission(sender, "Essentials.cmd.tpaccept");
                return true;
            }

            if (p != null) {
                // Only the recipient can accept, because the map is keyed by the recipient's name.
                if (currentRequest.containsKey(p.getName())) {
                    // The stored requester name is resolved again at accept time; if that player
                    // has left since, the lookup gives null.
                    Player heIsGoingOutOnADate = Main.getInstance().getServer().getPlayer(currentRequest.get(p.getName()));
                    // The entry is removed before the teleport, so when the expiry task runs later
                    // it finds no matching entry and sends no timeout message.
                    currentRequest.remove(p.getName());

                    if (heIsGoingOutOnADate != null) {
                        // The requester moves to the accepting player, not the other way round.
                        heIsGoingOutOnADate.teleport(p);
                        p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpaccept.success")));
                        heIsGoingOutOnADate.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpaccept.success")));
                    } else {
                        sender.sendMessage(Main.getInstance().messages.fail_online);
                        return false;
                    }
                    return true;
                } else {
                    sender.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpaccept.fail.none")));
                    return false;
                }
            } else {
                sender.sendMessage(Main.getInstance().messages.fail_console);
                return false;
            }
        } else if (cmd.getName().equalsIgnoreCase("tpdeny")) {
            if (!sender.hasPermission("Essentials.cmd.tpdeny")) {
                Main.getInstance().messages.nopermission(sender, "Essentials.cmd.tpdeny");
                return true;
            }

            if (p != null) {
                if (currentRequest.containsKey(p.getName())) {
                    Player poorRejectedGuy = Main.getInstance().getServer().getPlayer(currentRequest.get(p.getName()));
                    // As with accept, the request is consumed whether or not the requester is
                    // still online.
                    currentRequest.remove(p.getName());
                    if (poorRejectedGuy != null) {

                        poorRejectedGuy.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpdeny.message.target").replace("{playerName}", p.getName())));
                        p.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpdeny.message.player").replace("{targetName}", poorRejectedGuy.getName())));
                    } else {
                        // If the requester is offline, deny ends silently, since the request has
                        // already been dropped.
                        return true;
                    }
                    return true;
                } else {
                    sender.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpdeny.fail.none")));
                    return false;
                }
            } else {
                sender.sendMessage(Main.getInstance().messages.fail_console);
                return false;
            }
        }
        return false;
    }

    /**
     * Drops the pending request held under the recipient name key and, if the requester is still
     * online, tells them it timed out. Returns whether an entry existed. The expiry task scheduled
     * in onCommand calls it.
     */
    public boolean killRequest(String key) {
        if (currentRequest.containsKey(key)) {
            Player loser = Main.getInstance().getServer().getPlayer(currentRequest.get(key));
            if (loser != null) {
                loser.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpa.fail.timeout")));
            }
            currentRequest.remove(key);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the requester one confirmation and the recipient three template lines, then records
     * the request. put replaces any earlier request to the same recipient, so only the newest
     * request can be accepted or denied.
     */
    public void sendRequest(Player sender, Player recipient) {
        sender.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpa.success.0").replace("{targetName}", recipient.getName())));
        recipient.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpa.success.1").replace("{playerName}", sender.getName())));
        recipient.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpa.success.2")));
        recipient.sendMessage(Main.getInstance().messages.prefix + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("Command.teleport.tpa.success.3")));
        currentRequest.put(recipient.getName(), sender.getName());
    }
}
