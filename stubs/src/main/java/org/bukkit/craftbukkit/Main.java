// Stand-in for the Bukkit 1.13.2 server: its start. Started in the server's folder, it loads plugins/*.jar, then
// reads the console's lines (see README.md) while time runs at 20 ticks a second.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws InterruptedException {
        Server server = new Server();
        server.loadPlugins(new File("plugins"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line.trim());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line.equals("stop")) {
                    server.disablePlugins();
                    return;
                }
                try {
                    handle(server, line);
                } catch (RuntimeException e) {
                    server.out.println("Could not do '" + line + "': " + e.getMessage());
                }
            }
            server.getScheduler().tick(1);
            // The wait is a fixed 50 ms after all this work, so slow lines or ticks drop the rate
            // below 20 a second; the Bukkit server shortens its wait to make up lost time.
            Thread.sleep(50);
        }
    }

    private static void handle(Server server, String line) {
        String[] words = line.split(" ");
        int colon = line.indexOf(": ");
        if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(1));
        } else if (colon > 0 && !line.substring(0, colon).contains(" ")) {
            server.chat(line.substring(0, colon), line.substring(colon + 2));
        } else if (words[0].equals("join")) {
            server.join(words[1], words.length > 2 ? words[2] : "127.0.0.1");
        } else if (words[0].equals("quit")) {
            server.quit(words[1]);
        } else if (words[0].equals("op")) {
            server.op(words[1]);
        } else if (words[0].equals("perm")) {
            server.grant(words[1], words[2]);
        } else if (words[0].equals("move")) {
            server.move(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
        } else if (words[0].equals("drop")) {
            server.drop(words[1]);
        } else if (words[0].equals("ping")) {
            server.out.println(server.ping());
        } else if (words[0].equals("info")) {
            info(server, server.online(words[1]));
        } else if (!line.isEmpty()) {
            server.out.println("Unknown line. Use join, quit, <name>: <text>, /<command>, op, perm, move, drop, ping, info or stop.");
        }
    }

    private static void info(Server server, CraftPlayer player) {
        Location at = player.getLocation();
        ItemStack held = player.getInventory().getItemInMainHand();
        ItemMeta meta = held.getItemMeta();
        ItemStack helmet = player.getInventory().getHelmet();
        List<String> hiddenFrom = new ArrayList<>();
        for (Player other : server.getOnlinePlayers()) {
            if (!((CraftPlayer) other).canSee(player)) {
                hiddenFrom.add(other.getName());
            }
        }
        server.out.println(player.getName() + " in " + at.getWorld().getName() + " (time " + at.getWorld().getTime() + ", storm "
                + at.getWorld().hasStorm() + ", thundering " + at.getWorld().isThundering() + ") at " + at.getX() + " " + at.getY() + " "
                + at.getZ() + ", " + player.getGameMode() + ", health " + player.getHealth() + ", food " + player.getFoodLevel()
                + ", allow-flight " + player.getAllowFlight() + ", fire ticks " + player.getFireTicks());
        server.out.println("held: " + held.getType() + " x" + held.getAmount() + (meta == null ? "" : ", name " + meta.getDisplayName()
                + ", lore " + meta.getLore()) + ", durability " + held.getDurability());
        server.out.println("helmet: " + (helmet == null ? "none" : helmet.getType()) + ", view: "
                + (player.getOpenInventory() == null ? "none" : player.getOpenInventory().getTitle()) + ", hidden from: " + hiddenFrom);
    }
}
