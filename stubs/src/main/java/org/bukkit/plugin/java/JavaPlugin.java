// Stand-in for the game server's plug-in API: the base of a plug-in, with its jar, its data folder
// plugins/<name>/ and its config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File file;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the host before onEnable. */
	public final void init(Server server, File file, File dataFolder) {
		this.server = server;
		this.file = file;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	protected File getFile() {
		return file;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(new File(dataFolder, "config.yml"), getResource("config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			Logger.getLogger("Minecraft").severe("Could not save config.yml: " + e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
