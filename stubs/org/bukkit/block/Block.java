// Stands in for a block of the world, with its state.
package org.bukkit.block;

public class Block
{
	private final Object state;

	public Block(Object state)
	{
		this.state = state;
	}

	public Object getState()
	{
		return state;
	}
}
