// Stand-in for the game server's plug-in API: the state of a sign block, a copy of its four lines.
package org.bukkit.block;

public class Sign {
	private final String[] lines;

	Sign(String[] lines) {
		this.lines = lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}
}
