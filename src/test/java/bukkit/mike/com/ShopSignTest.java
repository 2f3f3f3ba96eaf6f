/*
 * Drives one player through the host to check that shop signs are validated, sell enchantments for
 * levels, and are guarded, with the blocks holding them, from breaking.
 */
package bukkit.mike.com;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ShopSignTest {
	/**
	 * Sign post at 0 1 0; the bar-separated lines are the tag, the enchantment, its level 3 and a
	 * cost of 5 levels.
	 */
	private static final String SHOP = "sign 0 1 0 SIGN_POST [Enchant]|Sharpness|3|5";
	private static final String PREFIX = "to player: §6[EnchantSign] ";

	@Before
	public void clean() throws Exception {
		Host.deletePlugins();
	}

	private static void assertPrinted(String expected, String out) {
		assertTrue(out, out.contains(expected));
	}

	@Test
	public void opCreatesShopSign() throws Exception {
		assertPrinted("sign written\nSIGN_POST [§6[Enchant], Sharpness, 3, 5]\n", Host.run("op true", SHOP, "look 0 1 0"));
	}

	@Test
	public void faultySignsAreRefusedAndDropped() throws Exception {
		// Each row: a setup command, the sign lines, the red message expected; each refusal also
		// drops the sign, cancels the write and leaves AIR.
		String[][] cases = {
				{ "perm enchant.create", "[Enchant]||3|5", "Please fill in an enchantment next time." },
				{ "perm enchant.create", "[Enchant]|Sharpness||5", "Please fill in an enchantment level next time." },
				{ "perm enchant.create", "[Enchant]|Sharpness|3", "Please fill in an level cost next time." },
				{ "op false", "[Enchant]|Sharpness|3|5", "You dont have permission to place this sign." },
				{ "perm enchant.create", "[Enchant]|Sharpnes|3|5", "This enchantment doesn't exist!" },
				{ "perm enchant.create", "[Enchant]|Sharpness|three|5", "The last two lines have to be an integer!" },
				{ "perm enchant.create", "[Enchant]|Sharpness|6|5", "The Enchantment level must be less than or equal to level 5!" },
				{ "perm enchant.create", "[Enchant]|Sharpness|3|-1", "The level cost can't be negative!" } };
		for (String[] c : cases) {
			// Each case is a fresh host, so a permission granted in one row is gone in the next.
			String out = Host.run(c[0], "sign 0 1 0 SIGN_POST " + c[1], "look 0 1 0");
			assertPrinted(PREFIX + "§c" + c[2] + "\ndrops SIGN_POST\nsign not written\nAIR\n", out);
		}
	}

	@Test
	public void playerBuysEnchantment() throws Exception {
		// Level 10 minus the cost of 5 leaves 5, and the sword gains the enchantment at level 3.
		String out = Host.run("op true", SHOP, "op false", "level 10", "hold DIAMOND_SWORD", "click 0 1 0", "show");
		assertPrinted(PREFIX + "§aSuccessfully bought enchantment sharpness for 5 levels!\nclicked\n"
				+ "level 5, holding DIAMOND_SWORD {DAMAGE_ALL=3}\n", out);
	}

	@Test
	public void purchaseRules() throws Exception {
		String out = Host.run("op true", "sign 0 1 0 WALL_SIGN [Enchant]|PROTECTION|2|1", "sign 1 1 0 SIGN_POST Sale|||",
				"op false", "level 1", "hold DIAMOND_HELMET", "click 0 1 0", "show", "level 5", "click 0 1 0", "show",
				"level 0", "hold IRON_BOOTS", "click 0 1 0", "show",
				"hold STONE", "click 0 1 0", "click 1 1 0", "show");
		// Cost 1 takes level 1 to 0, and the message uses the singular level.
		assertPrinted(PREFIX + "§aSuccessfully bought enchantment protection(2) for 1 level!\nclicked\n"
				+ "level 0, holding DIAMOND_HELMET {PROTECTION_ENVIRONMENTAL=2}\n", out);
		assertPrinted(PREFIX + "§cYou already have this enchantment!\nclicked\n"
				+ "level 5, holding DIAMOND_HELMET {PROTECTION_ENVIRONMENTAL=2}\n", out);
		assertPrinted(PREFIX + "§cYou need to be level 1 for this enchantment!\nclicked\nlevel 0, holding IRON_BOOTS {}\n", out);
		// Stone is refused, and clicking the plain Sale sign at 1 1 0 prints nothing but clicked.
		assertPrinted(PREFIX + "§cYou need to have something enchantable in your hand.\nclicked\nclicked\n"
				+ "level 0, holding STONE {}\n", out);
	}

	@Test
	public void shopSignsAreGuardedFromBreaking() throws Exception {
		// The wall sign at 5 1 1 hangs on stone 5 1 0, the first non-AIR face, as 6 1 1 is set
		// afterwards; so only 5 1 0 is guarded.
		String out = Host.run("op true", SHOP, "block 5 1 0 STONE", "sign 5 1 1 WALL_SIGN [Enchant]|Sharpness|3|5", "block 6 1 1 STONE",
				"op false", "break 0 1 0", "break 0 0 0", "break 5 1 0", "break 6 1 1", "look 0 1 0", "look 5 1 0");
		assertPrinted(PREFIX + "§cYou dont have permission to break this sign.\nbreak cancelled\n"
				+ PREFIX + "§cYou dont have permission to break this block because of the sign above it.\nbreak cancelled\n"
				+ PREFIX + "§cYou dont have permission to break this block because sign on it.\nbreak cancelled\ndrops STONE\nbroken\n"
				+ "SIGN_POST [§6[Enchant], Sharpness, 3, 5]\nSTONE\n", out);
	}

	@Test
	public void breakingIsAllowedWithTheRightOrForPlainSigns() throws Exception {
		String out = Host.run("op true", SHOP, "sign 1 1 0 SIGN_POST Sale|||", "op false", "break 1 1 0",
				"perm enchant.break", "break 0 0 0", "break 0 1 0");
		// Read in order: the plain sign breaks, perm prints ok, the never-set block under the shop
		// sign drops AIR, then the shop sign itself.
		assertPrinted("drops SIGN_POST\nbroken\nok\ndrops AIR\nbroken\ndrops SIGN_POST\nbroken\n", out);
	}
}
