// Stand-in for Bukkit's BukkitRunnable: a task runs at once, on the main thread; no async form.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskLater(Plugin plugin, long delay) {
		run();
	}
}
