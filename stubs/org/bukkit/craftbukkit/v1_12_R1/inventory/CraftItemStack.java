// Stands in for CraftBukkit's item stack, the server's item that carries an NBT tag.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import com.google.gson.JsonObject;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack extends ItemStack
{
	private JsonObject tag;

	private CraftItemStack(ItemStack item)
	{
		super(item);
		// The copy shares the same tag object, where CraftBukkit copies the tag.
		if (item instanceof CraftItemStack)
			tag = ((CraftItemStack) item).tag;
	}

	public static CraftItemStack asNMSCopy(ItemStack item)
	{
		return new CraftItemStack(item);
	}

	public static ItemStack asBukkitCopy(CraftItemStack item)
	{
		return new CraftItemStack(item);
	}

	public JsonObject getTag()
	{
		return tag;
	}

	public void setTag(JsonObject tag)
	{
		this.tag = tag;
	}
}
