// Stand-in for the game server's plug-in API: a player breaks a block; cancelled, the block stays.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
	public BlockBreakEvent(Block block, Player player) {
		super(block, player);
	}

	public Block getBlock() {
		return block;
	}
}
