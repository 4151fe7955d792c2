// Stands in for a furnace's block state.
package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;

public class Furnace
{
	private final FurnaceInventory inventory;

	public Furnace(FurnaceInventory inventory)
	{
		this.inventory = inventory;
	}

	public FurnaceInventory getInventory()
	{
		return inventory;
	}
}
