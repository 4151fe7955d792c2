// Stands in for Bukkit's sounds: those the plugin's settings use.
package org.bukkit;

public enum Sound
{
	BLOCK_FURNACE_FIRE_CRACKLE
}
