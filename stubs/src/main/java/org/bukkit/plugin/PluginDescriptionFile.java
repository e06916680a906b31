// Stand-in for the Bukkit 1.13.2 server: a plugin's plugin.yml (name, version, main class, depend, commands).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> depend;
    private final Map<String, Map<String, Object>> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(stream);
        name = String.valueOf(map.get("name"));
        version = String.valueOf(map.get("version"));
        main = String.valueOf(map.get("main"));
        Object needed = map.get("depend");
        depend = needed == null ? Collections.<String>emptyList() : (List<String>) needed;
        Object declared = map.get("commands");
        commands = declared == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) declared;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /** The plugins that must be enabled before this one. */
    public List<String> getDepend() {
        return depend;
    }

    /** Each command's plugin.yml entries (such as usage), or null where it has none. */
    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
