// Stand-in for the Bukkit 1.13.2 server: the help entry of a command, named "/<command>".
package org.bukkit.help;

public class HelpTopic {
    private final String name;

    public HelpTopic(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
