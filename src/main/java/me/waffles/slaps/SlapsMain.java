/*
 * Handles the slap command by resolving a target player, checking a per-target cooldown and the
 * sender's permission tier for the requested strength, then launching the target upward and
 * broadcasting a configured message. The cooldown map holds the time of each target's last slap.
 * PlayerListener reads that time to cancel the fall damage from the launch and removes the entry
 * when the target lands. Config defaults are written out on enable, and the values are read again
 * on every command.
 */
package me.waffles.slaps;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class SlapsMain extends JavaPlugin {

    private PlayerListener listener = null;
    /**
     * Keyed by player and valued by System.currentTimeMillis() at the last slap; entries are added
     * here and removed by PlayerListener on a fall.
     */
    public HashMap<Player, Long> cooldown = new HashMap<Player, Long>();

    @Override
    public void onEnable() {
        // Copying defaults and then saving writes any missing keys into the config file, so the
        // later getLong, getDouble and getString calls find values.
        this.getConfig().options().copyDefaults(true);
        saveConfig();
        cooldown.clear();
        listener = new PlayerListener(this);
        getServer().getPluginManager().registerEvents(listener, this);
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("slap")) {
            Player target;
            // A missing player name or a strength not in 0-10 throws here and ends in the usage
            // message.
            try {
                target = getServer().getPlayer(args[0]);
                if (target == null) {
                    sender.sendMessage("§a[Slaps] §cPlayer not found!");
                    return true;
                }
                if (sender != target) {
                    // A target with no entry, or whose last slap was at least Slap-Cooldown
                    // milliseconds ago, can be slapped. For example, with Slap-Cooldown 5000 and a
                    // slap at t=1000, the next slap is allowed from t=6000.
                    if (!cooldown.containsKey(target) || System.currentTimeMillis() - cooldown.get(target) >= getConfig().getLong("Slap-Cooldown")) {
                        int strength = 0;
                        if (args.length == 1) {
                            strength = 1;
                        } else {
                            // A non-numeric strength throws NumberFormatException, which is caught
                            // below as incorrect usage.
                            strength = Integer.parseInt(args[1]);
                        }
                        if (strength < 0 || strength > 10) {
                            throw new Exception();
                        }
                        // In the tiers, 0-3 accept slaps.low or any higher permission, 4-7 need
                        // medium or high, and 8-10 need high; operators pass every tier. The
                        // ranges don't overlap, so at most one block runs.
                        if (strength >= 0 && strength <= 3) {
                            if (sender.isOp() || sender.hasPermission("slaps.low") || sender.hasPermission("slaps.medium") || sender.hasPermission("slaps.high")) {
                                // The time is recorded before the launch so that PlayerListener
                                // can cancel the fall damage this slap causes.
                                cooldown.put(target, System.currentTimeMillis());
                                target.damage(0.0);
                                // The upward velocity added is strength times
                                // Slap-Strength-Modifier. For example, strength 2 with modifier
                                // 0.5 adds 1.0 to the target's current velocity.
                                target.setVelocity(target.getVelocity().add(new Vector(0, strength, 0).multiply(getConfig().getDouble("Slap-Strength-Modifier"))));
                                // In the configured message, [player] becomes the sender's name
                                // and [target] becomes the target's name.
                                getServer().broadcastMessage("§a[Slaps] " + getConfig().getString("Slap-Message-Low").replace("[player]", sender.getName()).replace("[target]", target.getName()));
                            } else {
                                sender.sendMessage("§a[Slaps] §cYou do not have permission to slap that hard!");
                            }
                        }
                        if (strength >= 4 && strength <= 7) {
                            if (sender.isOp() || sender.hasPermission("slaps.medium") || sender.hasPermission("slaps.high")) {
                                cooldown.put(target, System.currentTimeMillis());
                                target.damage(0.0);
                                target.setVelocity(target.getVelocity().add(new Vector(0, strength, 0).multiply(getConfig().getDouble("Slap-Strength-Modifier"))));
                                getServer().broadcastMessage("§a[Slaps] " + getConfig().getString("Slap-Message-Medium").replace("[player]", sender.getName()).replace("[target]", target.getName()));
                            } else {
                                sender.sendMessage("§a[Slaps] §cYou do not have permission to slap that hard!");
                            }
                        }
                        if (strength >= 8 && strength <= 10) {
                            if (sender.isOp() || sender.hasPermission("slaps.high")) {
                                cooldown.put(target, System.currentTimeMillis());
                                target.damage(0.0);
                                target.setVelocity(target.getVelocity().add(new Vector(0, strength, 0).multiply(getConfig().getDouble("Slap-Strength-Modifier"))));
                                getServer().broadcastMessage("§a[Slaps] " + getConfig().getString("Slap-Message-High").replace("[player]", sender.getName()).replace("[target]", target.getName()));
                            } else {
                                sender.sendMessage("§a[Slaps] §cYou do not have permission to slap that hard!");
                                return true;
                            }
                        }
                    } else {
                        sender.sendMessage("§a[Slaps] §cThis person has already been slapped too much!");
                    }
                    // Returning true keeps Bukkit from printing the command's usage text on top of
                    // the plugin's own messages.
                    return true;
                } else {
                    sender.sendMessage("§a[Slaps] §cYou can not slap yourself!");
                    return true;
                }
            } catch (Exception e) {
                sender.sendMessage("§a[Slaps] §cIncorrect usage, use §a/slap <player> <strength>");
                return true;
            }
        }
        return true;
    }
}
