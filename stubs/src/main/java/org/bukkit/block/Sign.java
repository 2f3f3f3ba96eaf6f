// Stand-in for the game server's plug-in API: the state of a sign block: its four lines and the face it hangs on.
package org.bukkit.block;

import org.bukkit.material.Attachable;

public class Sign {
	private final String[] lines;
	private final BlockFace attached;

	Sign(String[] lines, BlockFace attached) {
		this.lines = lines.clone();
		this.attached = attached;
	}

	public Attachable getData() {
		return () -> attached;
	}

	public String getLine(int index) {
		return lines[index];
	}
}
