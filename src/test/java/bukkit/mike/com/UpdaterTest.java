/*
 * Offers an update from a temporary folder named by updater.url and checks that a newer version is
 * announced, or with auto-update downloaded, and that an equal version gives neither.
 */
package bukkit.mike.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdaterTest {
	@Rule
	public TemporaryFolder source = new TemporaryFolder();

	private final File update = new File("plugins/update");

	@Before
	public void offer() throws Exception {
		Host.deletePlugins();
		// Ten bytes, so the announcement shows a size of 10.
		Host.write(source.newFile("new.jar"), "0123456789");
		System.setProperty("updater.url", source.getRoot().toURI().toString());
	}

	@After
	public void forget() {
		// Cleared so runs outside this class find no update source.
		System.clearProperty("updater.url");
	}

	private void offerVersion(String version) throws Exception {
		Host.write(new File(source.getRoot(), "enchantsign-shop.properties"), "version=" + version + "\nfile=new.jar\n");
	}

	@Test
	public void newerVersionIsAnnouncedOrDownloaded() throws Exception {
		offerVersion("10.0");
		String out = Host.run();
		assertTrue(out, out.contains("Update available! An update is available: 10.0(10 bytes\n"));
		assertFalse(update.exists());

		Host.write(Host.CONFIG, "auto-update: true\n");
		out = Host.run();
		assertFalse(out, out.contains("Update available!"));
		// The download is named after the plug-in's path, here its classes folder.
		assertEquals("0123456789", Host.read(new File(update, "classes")));
	}

	@Test
	public void sameVersionGivesNeither() throws Exception {
		// Not newer than the plug-in's version, so no update is found.
		offerVersion("1.0.0");
		String out = Host.run();
		assertFalse(out, out.contains("Update available!"));
		Host.write(Host.CONFIG, "auto-update: true\n");
		Host.run();
		assertFalse(update.exists());
	}
}
