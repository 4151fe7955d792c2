// Stands in for Bukkit's event of a player who starts or stops sprinting.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSprintEvent
{
	private final Player player;

	public PlayerToggleSprintEvent(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}
}
