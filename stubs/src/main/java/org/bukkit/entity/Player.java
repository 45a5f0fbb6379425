// Stand-in for Bukkit's Player, with one permission or none.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name, permission;
	private Location location;

	public Player(String name, Location location, String permission) {
		this.name = name;
		this.location = location;
		this.permission = permission;
	}

	public World getWorld() {
		return location.world();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
		sendMessage("teleported to " + location);
	}

	/**
	 * Matches only the one permission given at join, with no ops or defaults as in Bukkit.
	 */
	public boolean hasPermission(String permission) {
		return permission.equals(this.permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
