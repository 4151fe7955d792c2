// Stands in for Bukkit's static access to the running server.
package org.bukkit;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
	private static CraftServer server;

	public static CraftServer getServer()
	{
		return server;
	}

	/**
	 * Replaces any earlier server, unlike Bukkit, which throws once one is set.
	 */
	public static void setServer(CraftServer server)
	{
		Bukkit.server = server;
	}

	public static Player getPlayerExact(String name)
	{
		return server.getPlayerExact(name);
	}

	public static boolean addRecipe(FurnaceRecipe recipe)
	{
		return server.addRecipe(recipe);
	}

	public static PluginManager getPluginManager()
	{
		return server.getPluginManager();
	}
}
