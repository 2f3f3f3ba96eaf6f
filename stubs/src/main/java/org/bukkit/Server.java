// Stand-in for the game server, and the host that starts the plug-in: it loads the plug-in jar or
// classes folder given as argument by its plugin.yml, enables it with data folder plugins/<name>/,
// plays one player from typed commands on standard input, printing each outcome, and disables the
// plug-in at end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface the game server implements; this one is a class that also loads
 * the plug-in and runs typed commands.
 */
public class Server {
	private static final Logger LOG = Logger.getLogger("Minecraft");

	static {
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final Player player = new Player();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]).getAbsoluteFile();
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description = FileConfiguration.read(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		Server server = new Server();
		plugin.init(server, jar, new File("plugins", (String) description.get("name")));
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				try {
					System.out.println(server.run(line.trim().split(" +", 6)));
				} catch (Exception e) {
					System.out.println("error: " + e);
				}
			}
		}
		plugin.onDisable();
	}

	private String run(String[] words) throws Exception {
		switch (words[0]) {
		case "op":
			player.setOp(Boolean.parseBoolean(words[1]));
			return "ok";
		case "perm":
			player.addPermission(words[1]);
			return "ok";
		case "level":
			player.setLevel(Integer.parseInt(words[1]));
			return "ok";
		case "hold":
			player.setItemInHand(new ItemStack(Material.valueOf(words[1])));
			return "ok";
		case "show":
			return "level " + player.getLevel() + ", holding " + player.getItemInHand();
		}
		Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
		switch (words[0]) {
		case "block":
			block.setType(Material.valueOf(words[4]));
			return "ok";
		case "sign":
			block.setType(Material.valueOf(words[4]));
			// A missing line is an empty one.
			String[] lines = Arrays.copyOf(((words.length > 5 ? words[5] : "") + "|||").split("\\|", -1), 4);
			SignChangeEvent change = new SignChangeEvent(block, player, lines);
			pluginManager.callEvent(change);
			if (change.isCancelled()) {
				return "sign not written";
			}
			block.setLines(change.getLines());
			return "sign written";
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
			return "clicked";
		case "break":
			BlockBreakEvent breaking = new BlockBreakEvent(block, player);
			pluginManager.callEvent(breaking);
			if (breaking.isCancelled()) {
				return "break cancelled";
			}
			block.breakNaturally();
			return "broken";
		case "look":
			return block.toString();
		}
		return "unknown command: " + words[0];
	}
}
