/*
 * Builds named item stacks, and reads or writes an item's NBT tag as text through the server's own
 * item and parser classes, which it finds by reflection. loadUtils must run first: it resolves
 * five methods for the server's package version into static fields, and every NBT call invokes
 * them. applyNBTTags sets the server item's tag to the parsed text and converts the item back;
 * getNBTTags reads the tag.
 */
package JetPack;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackUtils {

	private static Method asNMSCopy;
	private static Method asBukkitCopy;
	private static Method getTag;
	private static Method setTag;
	private static Method parse;

	public static void loadUtils()
	{
		// The last part of the server's package is its version, such as v1_12_R1
		String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		try
		{
			Class<?> craftItemStack = Class.forName("org.bukkit.craftbukkit." + version + ".inventory.CraftItemStack");
			asNMSCopy = craftItemStack.getMethod("asNMSCopy", ItemStack.class);
			// Looked up by asNMSCopy's return type, so the signature follows whatever class this
			// server version returns.
			asBukkitCopy = craftItemStack.getMethod("asBukkitCopy", asNMSCopy.getReturnType());
			parse = Class.forName("net.minecraft.server." + version + ".MojangsonParser").getMethod("parse", String.class);
			getTag = asNMSCopy.getReturnType().getMethod("getTag");
			setTag = asNMSCopy.getReturnType().getMethod("setTag", parse.getReturnType());
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Server version " + version + " is not supported", e);
		}
	}

	public static ItemStack getItem(Material material, int amount, int data, String name)
	{
		// The cast wraps data outside the short range: 70000 becomes 4464.
		ItemStack item = new ItemStack(material, amount, (short) data);
		// An empty name leaves the meta as it is; a null name throws NullPointerException.
		if (!name.isEmpty())
		{
			ItemMeta itemMeta = item.getItemMeta();
			itemMeta.setDisplayName(name);
			item.setItemMeta(itemMeta);
		}
		return item;
	}

	public static ItemStack applyNBTTags(ItemStack item, String nbt)
	{
		Object nmsItem = invoke(asNMSCopy, null, item);
		invoke(setTag, nmsItem, invoke(parse, null, nbt));
		return (ItemStack) invoke(asBukkitCopy, null, nmsItem);
	}

	public static String getNBTTags(ItemStack item)
	{
		Object tag = invoke(getTag, invoke(asNMSCopy, null, item));
		return tag == null ? null : tag.toString();
	}

	private static Object invoke(Method method, Object target, Object... args)
	{
		try
		{
			return method.invoke(target, args);
		}
		catch (ReflectiveOperationException e)
		{
			// This also wraps exceptions thrown inside the called method, since
			// InvocationTargetException is a ReflectiveOperationException.
			throw new IllegalStateException(e);
		}
	}
}
