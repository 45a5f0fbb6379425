// Stand-in for Bukkit's BukkitRunnable: a task runs at once.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskLaterAsynchronously(Plugin plugin, long delay) {
		run();
	}
}
