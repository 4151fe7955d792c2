// Stands in for Bukkit's item meta: the display name.
package org.bukkit.inventory.meta;

public class ItemMeta
{
	private String displayName;

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	@Override
	public ItemMeta clone()
	{
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		return copy;
	}

	@Override
	public String toString()
	{
		return displayName;
	}
}
