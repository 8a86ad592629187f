// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.*;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Unlike Bukkit, no required keys are checked.
 */
public class PluginDescriptionFile extends FileConfiguration {
    public String getVersion() { return String.valueOf(get("version")); }
    public List<String> getAuthors() { return getStringList("authors"); }
    public String getWebsite() { return getString("website", null); }
}
