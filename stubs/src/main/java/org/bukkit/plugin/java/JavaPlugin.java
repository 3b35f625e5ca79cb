// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private FileConfiguration config;

    public void init(Server server, Path dataFolder) throws IOException {
        this.server = server;
        config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), dataFolder.resolve("config.yml"));
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        config.save();
    }

    public void onEnable() {
    }

    /**
     * Abstract here, while Bukkit's JavaPlugin supplies an onCommand returning false.
     */
    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
