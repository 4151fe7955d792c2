// Stands in for Bukkit's location: a place and a look in a world.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location
{
	private final World world;
	private final double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld()
	{
		return world;
	}

	/**
	 * Returns a new location, whereas Bukkit's add changes this one and returns it.
	 */
	public Location add(double x, double y, double z)
	{
		return new Location(world, this.x + x, this.y + y, this.z + z, yaw, pitch);
	}

	public Vector getDirection()
	{
		double xz = Math.cos(Math.toRadians(pitch));
		return new Vector(-xz * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)), xz * Math.cos(Math.toRadians(yaw)));
	}

	@Override
	public String toString()
	{
		return x + "," + y + "," + z;
	}
}
