// Stand-in for the Bukkit 1.13.2 server: a world with its time of day and weather.
package org.bukkit;

public class World {
    private final String name;
    private long time;
    private boolean storm;
    private boolean thundering;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        // A negative time stays negative here (setTime(-1000) keeps -1000), unlike Bukkit, which
        // moves it into 0 to 23999.
        this.time = time % 24000;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }
}
