// Stand-in for the usage-statistics client: the statistics service can't be had here, so it sends
// nothing.
package bukkit.mike.com;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) throws IOException {
	}

	/** Returns whether statistics are being sent: never, here. */
	public boolean start() {
		return false;
	}
}
