// Stand-in for the game server's plug-in API: an event that a player caused at a block, and that a
// handler may cancel.
package org.bukkit.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public abstract class Event {
	protected final Block block;
	private final Player player;
	private boolean cancelled;

	protected Event(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
