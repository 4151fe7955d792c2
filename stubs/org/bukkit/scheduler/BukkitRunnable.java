// Stands in for Bukkit's repeating task, which the running server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable
{
	/**
	 * Scheduling again replaces the timer, where Bukkit throws IllegalStateException.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period)
	{
		Bukkit.getServer().runTaskTimer(this, delay, period);
	}
}
