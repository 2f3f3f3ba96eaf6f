/*
 * Checks that enabling writes the default config.yml and that a user's value is kept, with the
 * missing default added beside it.
 */
package bukkit.mike.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class EnableTest {
	@Before
	public void clean() throws Exception {
		Host.deletePlugins();
	}

	@Test
	public void enableWritesDefaultsAndKeepsTheUsersSetting() throws Exception {
		String out = Host.run();
		assertTrue(out, out.startsWith("[INFO] §6[EnchantSign] Enabled!\n"));
		assertTrue(out, out.endsWith("[INFO] §6[EnchantSign] Disabled!\n"));
		assertEquals("max_level: 5\nauto-update: false\n", Host.read(Host.CONFIG));

		Host.write(Host.CONFIG, "max_level: 7\n");
		// Level 7 passes only if max_level 7 is read; under the default 5, level 6 is refused.
		out = Host.run("op true", "sign 0 1 0 SIGN_POST [Enchant]|power|7|1");
		assertTrue(out, out.contains("sign written"));
		assertEquals("max_level: 7\nauto-update: false\n", Host.read(Host.CONFIG));
	}
}
