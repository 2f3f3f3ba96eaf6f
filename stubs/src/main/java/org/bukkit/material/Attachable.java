// Stand-in for the game server's plug-in API: a block that hangs on another.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public interface Attachable {
	BlockFace getAttachedFace();
}
