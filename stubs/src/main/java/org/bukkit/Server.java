// Stand-in for a Bukkit server and plugin manager, with a console.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public void broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
    }

    /**
     * Returns the server itself, where Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String arg : args) {
            String[] parts = arg.split(":", 2);
            server.players.put(parts[0], new Player(parts[0], parts.length > 1 ? parts[1] : ""));
        }
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(server, Path.of("plugins", (String) description.get("name")));
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split(" ");
            Player player = server.getPlayer(words[0]);
            if (words[1].equals("damage")) {
                EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(words[2]), Double.parseDouble(words[3]));
                // Every @EventHandler method of each listener gets the damage event, whatever its
                // parameter type, unlike Bukkit, which routes events by that type.
                for (Listener listener : server.listeners) {
                    for (Method method : listener.getClass().getMethods()) {
                        if (method.isAnnotationPresent(EventHandler.class)) {
                            method.invoke(listener, event);
                        }
                    }
                }
                player.damage(event.getDamage());
            } else {
                plugin.onCommand(player, new Command(words[1].substring(1)), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }
}
