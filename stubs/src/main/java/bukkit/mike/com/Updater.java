// Stand-in for the update client, whose file server can't be had here. The update source is the
// folder named by system property updater.url (a file: or loopback URL); <slug>.properties there
// gives the newest version and its file in the same folder.
package bukkit.mike.com;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Updater {
	public enum UpdateType {
		/** Downloads a newer file into the server's update folder. */
		DEFAULT,
		/** Only checks. */
		NO_DOWNLOAD
	}

	public enum UpdateResult {
		SUCCESS, NO_UPDATE, FAIL, UPDATE_AVAILABLE
	}

	private UpdateResult result = UpdateResult.FAIL;
	private String latestVersion;
	private long fileSize;

	public Updater(JavaPlugin plugin, String slug, File file, UpdateType type, boolean announce) {
		try {
			String source = System.getProperty("updater.url");
			if (source == null) {
				throw new IOException("no update source: system property updater.url is not set");
			}
			URL folder = new URL(source.endsWith("/") ? source : source + "/");
			Properties latest = new Properties();
			try (InputStream in = new URL(folder, slug + ".properties").openStream()) {
				latest.load(in);
			}
			latestVersion = latest.getProperty("version");
			Object version = FileConfiguration.read(plugin.getResource("plugin.yml")).get("version");
			if (compare(latestVersion, String.valueOf(version)) <= 0) {
				result = UpdateResult.NO_UPDATE;
				return;
			}
			URLConnection download = new URL(folder, latest.getProperty("file")).openConnection();
			try (InputStream in = download.getInputStream()) {
				fileSize = download.getContentLengthLong();
				if (type == UpdateType.NO_DOWNLOAD) {
					result = UpdateResult.UPDATE_AVAILABLE;
					return;
				}
				File updateFolder = new File(plugin.getDataFolder().getParentFile(), "update");
				updateFolder.mkdirs();
				Files.copy(in, new File(updateFolder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			result = UpdateResult.SUCCESS;
		} catch (IOException | RuntimeException e) {
			if (announce) {
				Logger.getLogger("Minecraft").warning("[Updater] Could not check for updates: " + e);
			}
		}
	}

	/** Compares two versions part by part as numbers; a missing part counts as 0. */
	private static int compare(String a, String b) {
		String[] as = a.split("\\."), bs = b.split("\\.");
		for (int i = 0; i < Math.max(as.length, bs.length); i++) {
			int difference = Integer.compare(i < as.length ? Integer.parseInt(as[i]) : 0, i < bs.length ? Integer.parseInt(bs[i]) : 0);
			if (difference != 0) {
				return difference;
			}
		}
		return 0;
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestVersionString() {
		return latestVersion;
	}

	public long getFileSize() {
		return fileSize;
	}
}
