// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults;
    private final Path file;

    public FileConfiguration(InputStream defaults, Path file) throws IOException {
        this.defaults = new Yaml().load(defaults);
        this.file = file;
        if (Files.exists(file)) {
            new Yaml().loadAll(Files.readString(file)).forEach(document -> values.putAll((Map<String, Object>) document));
        }
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
        if (copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
    }

    private Object get(String key) {
        return values.getOrDefault(key, defaults.get(key));
    }

    /**
     * In this stub, a key absent from both the file and the defaults makes getLong and getDouble
     * throw NullPointerException, where Bukkit returns 0.
     */
    public long getLong(String key) {
        return ((Number) get(key)).longValue();
    }

    public double getDouble(String key) {
        return ((Number) get(key)).doubleValue();
    }

    public String getString(String key) {
        return (String) get(key);
    }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, new Yaml().dumpAsMap(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
