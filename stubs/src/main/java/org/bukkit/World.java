// Stand-in for the game server's plug-in API: the blocks of one world, AIR until set.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

	public Block getBlockAt(int x, int y, int z) {
		List<Integer> at = Arrays.asList(x, y, z);
		if (!blocks.containsKey(at)) {
			blocks.put(at, new Block(this, x, y, z));
		}
		return blocks.get(at);
	}
}
