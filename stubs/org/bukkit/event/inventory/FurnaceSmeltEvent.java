// Stands in for Bukkit's event of an item that smelts in a furnace.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class FurnaceSmeltEvent
{
	private final Block block;
	private ItemStack result;
	private boolean cancelled;

	public FurnaceSmeltEvent(Block block, ItemStack result)
	{
		this.block = block;
		this.result = result;
	}

	public Block getBlock()
	{
		return block;
	}

	public ItemStack getResult()
	{
		return result;
	}

	public void setResult(ItemStack result)
	{
		this.result = result;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
