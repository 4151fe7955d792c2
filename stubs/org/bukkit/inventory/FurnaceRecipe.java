// Stands in for Bukkit's furnace recipe: what a material smelts into.
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe
{
	private final ItemStack result;
	private final Material source;

	public FurnaceRecipe(ItemStack result, Material source)
	{
		this.result = result;
		this.source = source;
	}

	public ItemStack getResult()
	{
		return result;
	}

	public Material getSource()
	{
		return source;
	}
}
