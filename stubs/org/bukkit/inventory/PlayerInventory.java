// Stands in for a player's inventory: 36 slots and the chestplate.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory
{
	private final ItemStack[] slots = new ItemStack[36];
	private ItemStack chestplate;

	/**
	 * Fills only empty slots, whereas Bukkit first tops up matching partial stacks.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items)
	{
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++)
		{
			ItemStack item = items[i].clone();
			for (int slot = 0; slot < slots.length && item.amount > 0; slot++)
				if (slots[slot] == null)
				{
					slots[slot] = item.clone();
					slots[slot].amount = Math.min(item.amount, item.getType().getMaxStackSize());
					item.amount -= slots[slot].amount;
				}
			if (item.amount > 0)
				left.put(i, item);
		}
		return left;
	}

	public ItemStack getItem(int slot)
	{
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item)
	{
		slots[slot] = item;
	}

	public ItemStack getChestplate()
	{
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate)
	{
		this.chestplate = chestplate;
	}
}
