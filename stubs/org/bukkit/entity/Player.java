// Stands in for a player who joined the server: no operator, and prints what reaches them.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends CommandSender
{
	private final String name;
	private final Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private Vector velocity = new Vector(0, 0, 0);
	private float fallDistance;

	public Player(String name, Location location)
	{
		this.name = name;
		this.location = location;
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	public Location getLocation()
	{
		return location;
	}

	public Location getEyeLocation()
	{
		return location.add(0, 1.62, 0);
	}

	public void setVelocity(Vector velocity)
	{
		// Only stored: nothing moves the player or clears the fall distance on ticks, unlike a
		// real server.
		this.velocity = velocity;
	}

	public void setFallDistance(float fallDistance)
	{
		this.fallDistance = fallDistance;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		System.out.println(name + " hears " + sound);
	}

	@Override
	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission)
	{
		// Denies every permission, even those Bukkit grants to all players by default.
		return false;
	}

	@Override
	public String toString()
	{
		return name + ": chestplate " + inventory.getChestplate() + ", first slot " + inventory.getItem(0) + ", velocity " + velocity + ", fall distance " + fallDistance;
	}
}
