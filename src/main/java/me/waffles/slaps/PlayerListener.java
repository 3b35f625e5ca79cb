/*
 * Zeroes fall damage for a slapped entity that lands within the configured no-fall time, using the
 * slap timestamps that SlapsMain keeps in its shared cooldown map.
 */
package me.waffles.slaps;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlayerListener implements Listener {
    private SlapsMain plugin = null;

    public PlayerListener(SlapsMain pl) {
        plugin = pl;
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
            if (plugin.cooldown.containsKey(event.getEntity())) {
                if (System.currentTimeMillis() - plugin.cooldown.get(event.getEntity()) < plugin.getConfig().getLong("Slap-Nofall-Time")) {
                    event.setDamage(0.0);
                }
                // The entry is removed on the first fall either way, so each slap protects only
                // one landing.
                plugin.cooldown.remove(event.getEntity());
            }
        }
    }
}
