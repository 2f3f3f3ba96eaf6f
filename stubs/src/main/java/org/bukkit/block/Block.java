// Stand-in for the game server's plug-in API: one block of a world, with the lines it holds when it
// is a sign.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private String[] lines = { "", "", "", "" };
	private BlockFace attached;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		// A wall sign hangs on the first block beside it.
		for (BlockFace face : BlockFace.values()) {
			if (type == Material.WALL_SIGN && face != BlockFace.UP && getRelative(face).type != Material.AIR) {
				attached = face;
				break;
			}
		}
	}

	public Sign getState() {
		return new Sign(lines, attached);
	}

	public void setLines(String[] lines) {
		this.lines = lines.clone();
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.x, y + face.y, z + face.z);
	}

	public boolean breakNaturally() {
		System.out.println("drops " + type);
		type = Material.AIR;
		lines = new String[] { "", "", "", "" };
		return true;
	}

	@Override
	public String toString() {
		return type.name().contains("SIGN") ? type + " " + Arrays.asList(lines) : type.toString();
	}
}
