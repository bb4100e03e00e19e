/*
 * Starts a fresh server with no config file before each test, feeds it console and player lines
 * through run, and checks what it prints to System.out. The helpers write configs, take items from
 * commands and match lore against ItemBuilder's effect names and level ranges.
 */
package me.mrCookieSlime.MagicLoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

// Drives the plug-in through the stand-in server's console
public class MagicLootTest {
	private static final File CONFIG = new File("plugins/MagicLoot/config.yml");
	/**
	 * Matches a material name followed by the unanalized display name, with its gray and magic
	 * codes written as the ChatColor class prints them.
	 */
	private static final String HIDDEN = "\\w+ '\u00a77\u00a7kYouCanReadThis\\?'";
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// The config is removed and the output redirected before the server is built, so the
		// enable message and the freshly written default file are both seen.
		CONFIG.delete();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) server.run(line);
		return out.toString("UTF-8");
	}

	/**
	 * Keys left out fall back to their defaults, so writing only drop-chance keeps the item and
	 * name lists.
	 */
	private void config(String yaml) throws Exception {
		Files.write(CONFIG.toPath(), yaml.getBytes("UTF-8"));
		run("/ml reload");
	}

	private ItemStack take(String command) throws Exception {
		// Emptying the hand first means whatever is held afterwards came from the command.
		server.player.setItemInHand(null);
		run(command);
		return server.player.getItemInHand();
	}

	private void assertAnalized(ItemStack item, int lines, int level) {
		assertTrue(ItemBuilder.getAllowedMaterials().contains(item.getType()));
		String lore = item.getItemMeta().getLore().toString();
		assertTrue(lore, lore.matches("\\[([+-][1-" + level + "] (Speed|Jump|Drunkenness|Slowness|Haste|Explode|Fire|Push|Absorption|Invisibility)(, |\\])){" + lines + "," + (lines + 1) + "}"));
	}

	@Test
	public void enableWritesTheDefaultConfig() throws Exception {
		String config = new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8");
		assertTrue(config.matches("(?s)items: .*names: .*drop-chance: 5\nruin-chance: 2\nhut-chance: 1\ndungeon-chance: 2\ndungeon-rooms: 4\ntreasure-items: 3\n"));
		server.plugin.onDisable();
		assertTrue(out.toString("UTF-8").matches("(?s)MagicLoot v1.0 enabled\n.*disabled\n"));
	}

	@Test
	public void helpGoesToPlayersOnly() throws Exception {
		assertTrue(run("/ml").contains("/ml reload"));
		// Without the slash the server sends the command from its console, which should get no
		// output at all.
		assertEquals("", run("ml"));
	}

	@Test
	public void itemCommandsGiveLoot() throws Exception {
		assertAnalized(take("/ml item"), 1, 2);
		assertAnalized(take("/ml analized"), 1, 2);
		assertAnalized(take("/ml super"), 3, 5);
		ItemStack hidden = take("/ml unanalized");
		assertEquals(ItemBuilder.unanalized, hidden.getItemMeta().getDisplayName());
		assertNull(hidden.getItemMeta().getLore());
		assertTrue(run("/ml analize").contains("You analized an item"));
		assertEquals(hidden.getType(), server.player.getItemInHand().getType());
		assertAnalized(server.player.getItemInHand(), 1, 2);
		assertTrue(run("/ml analize").contains("You cannot analize this item"));
	}

	@Test
	public void modifyAndReload() throws Exception {
		run("hold STONE", "/ml addAttribute +2 Speed", "/ml addAttribute -1 Fire", "/ml setname Old Sword");
		assertEquals("STONE 'Old Sword' [+2 Speed, -1 Fire]", server.player.getItemInHand().toString());
		config("items: [NO_SUCH_ITEM, BOW]\n");
		// The unknown name is dropped, leaving BOW as the only material, so every draw is a bow.
		for (int i = 0; i < 5; i++) assertEquals(Material.BOW, take("/ml item").getType());
	}

	@Test
	public void librariansAnalizeAndCanBeRemoved() throws Exception {
		run("/ml spawnLibrarian", "/ml unanalized");
		assertTrue(run("click").contains("The Lost Librarian analized your item"));
		assertAnalized(server.player.getItemInHand(), 1, 2);
		// killnpc marks the player. The first click removes the librarian and the second finds no
		// villager.
		assertTrue(run("/ml killnpc", "click", "click").endsWith("removed LIBRARIAN Villager 'Lost Librarian' at 0.5,64.0,0.5\nno villager to click\n"));
	}

	@Test
	public void attributesActInFights() throws Exception {
		String melee = run("hold STONE", "/ml addAttribute +2 Speed", "/ml addAttribute -1 Explode", "/ml addAttribute Sharp", "hit");
		assertTrue(melee, melee.matches("(?s).*Zombie at 0.5,64.0,2.5 gets SPEED for 400 ticks at amplifier 2\nFirework .* at 0.5,64.0,0.5 shows entity effect 17.*"));
		// A level that is no number abandons the lines after it
		String bow = run("hold BOW", "/ml addAttribute +x Speed", "/ml addAttribute +1 Fire", "shoot", "hold BOW", "/ml addAttribute +1 Fire", "shoot");
		// One occurrence splits the text into 2 parts: only the second bow burns, because the
		// first bow's bad level ended reading before its Fire line.
		assertEquals(bow, 2, bow.split("burns for 100 ticks").length);
		String hurt = run("hold IRON_HELMET", "/ml addAttribute +2 Push", "/ml addAttribute -1 Jump", "/ml addAttribute Old-fashioned", "wear",
				"hold IRON_BOOTS", "/ml addAttribute +1 Fire", "wear", "hurt");
		assertTrue(hurt, hurt.contains("Zombie at 0.5,64.0,2.5 is pushed with velocity -0.0,-0.0,2.0\nPlayer at 0.5,64.0,0.5 gets JUMP for 200 ticks at amplifier 1\nZombie at 0.5,64.0,2.5 burns"));
	}

	@Test
	public void killedMobsDropByChance() throws Exception {
		config("drop-chance: 100\n");
		assertTrue(run("kill").matches("Zombie dies and drops \\[" + HIDDEN + "\\]\n"));
		config("drop-chance: 0\n");
		assertEquals("Zombie dies and drops []\n", run("kill"));
	}

	@Test
	public void newChunksGetHutsRuinsAndDungeons() throws Exception {
		config("hut-chance: 0\nruin-chance: 0\ndungeon-chance: 0\n");
		// Each explore populates the next chunk along x, starting at chunk 1.
		assertEquals("chunk 1,0 is populated\n", run("explore"));
		config("hut-chance: 100\nruin-chance: 0\ndungeon-chance: 0\n");
		// Chunk 2 puts the librarian at 2*16+8.5=40.5, and the hut changes 96 wood and 29 air
		// blocks.
		assertEquals("chunk 2,0 is populated\nspawned LIBRARIAN Villager 'Lost Librarian' at 40.5,64.0,8.5\nbuilt {AIR=29, WOOD=96}\n", run("explore"));
		config("hut-chance: 0\nruin-chance: 100\ndungeon-chance: 0\ntreasure-items: 2\n");
		// Chunk 3's ruin chest sits at 3*16+8=56 on the surface y 64 and holds the 2 items set by
		// treasure-items.
		assertTrue(run("explore").matches("(?s).*chest at 56,64,8 holds \\[" + HIDDEN + ", " + HIDDEN + "\\]\nbuilt \\{COBBLESTONE=\\d+, CHEST=1\\}\n"));
		config("hut-chance: 0\nruin-chance: 0\ndungeon-chance: 100\ndungeon-rooms: 3\ntreasure-items: 1\n");
		// Chunk 4's dungeon starts at x 64, z 4, so with 3 rooms the chest is at 64+2*6+3=79, z 7.
		// Air is 3*75 interior blocks plus 2*2 opening blocks, minus the chest's block: 228.
		assertTrue(run("explore").matches("(?s).*chest at 79,\\d\\d,7 holds \\[" + HIDDEN + "\\]\nbuilt \\{AIR=228, .*CHEST=1\\}\n"));
	}

	@Test
	public void playersWithoutPermissionAreRefused() throws Exception {
		run("deop", "hold STONE");
		for (String c : new String[] {"item cheat", "analized cheat", "super cheat", "unanalized cheat", "reload reload",
				"analize analize", "killnpc npc", "spawnLibrarian npc", "addAttribute +1_Speed modify", "setname Sword modify"}) {
			// For example, "addAttribute +1_Speed modify" runs /ml addAttribute +1_Speed and
			// expects the refusal to name magicloot.modify.
			assertTrue(c, run("/ml " + c.replaceAll(" \\w+$", "")).matches(".*You do not have the permission magicloot." + c.replaceAll(".* ", "") + "\n"));
		}
	}
}
