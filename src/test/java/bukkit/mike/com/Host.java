/*
 * Runs the host in this JVM on the plug-in's classes, swapping standard input and output around
 * the call, and gives helpers to clear, write and read files under the plugins folder of the
 * working directory.
 */
package bukkit.mike.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;

/** Starts the host on the plug-in's classes with typed commands, as a user does, and gives back what it printed. */
final class Host {
	static final File CONFIG = new File("plugins/EnchantSign/config.yml");

	static String run(String... commands) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// End of this input ends the host's loop and disables the plug-in; with no commands it is
		// enabled and disabled at once.
		System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(new String[] { new File(main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath() });
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	static void deletePlugins() throws IOException {
		delete(new File("plugins"));
	}

	private static void delete(File file) throws IOException {
		File[] children = file.listFiles();
		// listFiles gives null for a plain or missing file, so recursion stops there and children
		// go before their folder.
		for (File child : children == null ? new File[0] : children) {
			delete(child);
		}
		Files.deleteIfExists(file.toPath());
	}

	static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
