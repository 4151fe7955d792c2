// Stands in for Bukkit's item stack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable
{
	private final Material type;
	int amount;
	private final short damage;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount, short damage)
	{
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public ItemStack(ItemStack item)
	{
		this(item.type, item.amount, item.damage);
		meta = item.meta;
	}

	public Material getType()
	{
		return type;
	}

	public ItemMeta getItemMeta()
	{
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta)
	{
		this.meta = meta.clone();
	}

	@Override
	public ItemStack clone()
	{
		try
		{
			return (ItemStack) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}

	/**
	 * Gives the amount, type and display name, not the longer text that Bukkit's ItemStack prints.
	 */
	@Override
	public String toString()
	{
		return amount + " " + type + " " + meta;
	}
}
