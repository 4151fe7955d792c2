// Stands in for a server's world, which prints what happens in it.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World
{
	public void playEffect(Location location, Effect effect, int data)
	{
		System.out.println("Effect " + effect + " at " + location);
	}

	public void dropItem(Location location, ItemStack item)
	{
		System.out.println("Dropped " + item + " at " + location);
	}
}
