// Stands in for Bukkit's effects: those the plugin's settings use.
package org.bukkit;

public enum Effect
{
	MOBSPAWNER_FLAMES
}
