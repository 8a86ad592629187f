// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private File file;
    private FileConfiguration config;

    public final void init(Server server, PluginDescriptionFile description, File folder) {
        this.server = server;
        this.description = description;
        file = new File(folder, "config.yml");
        reloadConfig();
        // Throws when plugin.yml has no commands section; Bukkit allows that.
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) commands.put(name.toString().toLowerCase(), new Command());
    }

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return server; }
    public PluginDescriptionFile getDescription() { return description; }
    public Command getCommand(String name) { return commands.get(name.toLowerCase()); }
    public FileConfiguration getConfig() { return config; }

    /**
     * Loads only the file; Bukkit also sets the jar's config.yml as defaults, which this stub
     * skips.
     */
    public void reloadConfig() {
        config = new FileConfiguration();
        if (file.exists()) try (InputStream in = new FileInputStream(file)) { config.load(in); } catch (IOException e) { throw new RuntimeException(e); }
    }

    public void saveDefaultConfig() {
        if (file.getParentFile().mkdirs() || !file.exists()) try (InputStream in = getClass().getResourceAsStream("/config.yml")) { Files.copy(in, file.toPath()); } catch (IOException e) { throw new RuntimeException(e); }
    }

    public void saveConfig() {
        try { Files.write(file.toPath(), getConfig().saveToString().getBytes("UTF-8")); } catch (IOException e) { throw new RuntimeException(e); }
    }
}
