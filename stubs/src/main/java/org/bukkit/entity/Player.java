// Stand-in for the Bukkit API: prints the messages, velocities and damage a player gets.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
    private final String name;
    private final String rights;
    private Vector velocity = new Vector(0, 0, 0);

    public Player(String name, String rights) {
        this.name = name;
        this.rights = rights;
    }

    public void sendMessage(String message) {
        System.out.println(name + " < " + message);
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return rights.equals("op");
    }

    public boolean hasPermission(String permission) {
        return ("," + rights + ",").contains("," + permission + ",");
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        System.out.println(name + " velocity " + velocity);
    }

    /**
     * Only prints the amount, unlike Bukkit, where damage lowers the player's health.
     */
    public void damage(double amount) {
        System.out.println(name + " takes " + amount + " damage");
    }
}
