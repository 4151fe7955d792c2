// Stands in for a furnace's inventory: the item that smelts.
package org.bukkit.inventory;

public class FurnaceInventory
{
	private final ItemStack smelting;

	public FurnaceInventory(ItemStack smelting)
	{
		this.smelting = smelting;
	}

	public ItemStack getSmelting()
	{
		return smelting;
	}
}
