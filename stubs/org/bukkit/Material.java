// Stands in for Bukkit's materials: those the plugin uses.
package org.bukkit;

public enum Material
{
	DIAMOND_CHESTPLATE(1);

	private final int maxStackSize;

	Material(int maxStackSize)
	{
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize()
	{
		return maxStackSize;
	}
}
