// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    public void load(InputStream in) { Map<String, Object> map = new Yaml().load(in); if (map != null) root = map; }

    public String saveToString() { return new Yaml().dumpAsMap(root); }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public void set(String path, Object value) {
        Map<String, Object> map = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) map = (Map<String, Object>) map.compute(keys[i], (k, v) -> v instanceof Map ? v : new LinkedHashMap<>());
        map.put(keys[keys.length - 1], value);
    }

    public List<String> getStringList(String path) { Object v = get(path); return v instanceof List ? (List<String>) v : new ArrayList<>(); }

    public boolean getBoolean(String path, boolean def) { Object v = get(path); return v instanceof Boolean ? (Boolean) v : def; }
    /**
     * Non-string values give the default here; Bukkit returns their toString().
     */
    public String getString(String path, String def) { Object v = get(path); return v instanceof String ? (String) v : def; }
    /**
     * Only Integer values count here; Bukkit converts any Number.
     */
    public int getInt(String path, int def) { Object v = get(path); return v instanceof Integer ? (Integer) v : def; }
}
