/*
 * Rolls hut-chance for each populated chunk and, on success, builds a wooden hut on the surface at
 * the chunk centre and spawns a librarian inside it. Analizer recognises librarians only by the
 * custom name set here.
 */
package me.mrCookieSlime.MagicLoot;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkPopulateEvent;

/**
 * Builds small wooden huts in new chunks, each with a Lost Librarian inside.
 */
public class HutGenerator implements Listener {
	private MagicLoot plugin;
	
	public static String name = "Lost Librarian";
	
	public HutGenerator(MagicLoot instance) {
		this.plugin = instance;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	public static void spawnLibrarian(Location l) {
		Villager librarian = l.getWorld().spawn(l, Villager.class);
		librarian.setProfession(Villager.Profession.LIBRARIAN);
		librarian.setCustomName(name);
	}
	
	@EventHandler
	public void onPopulate(ChunkPopulateEvent e) {
		if (new Random().nextInt(100) < plugin.getConfig().getInt("hut-chance")) {
			Chunk c = e.getChunk();
			int y = c.getWorld().getHighestBlockYAt(c.getX() * 16 + 8, c.getZ() * 16 + 8);
			// A 5x5 hut with a doorway
			for (int x = 0; x < 5; x++) {
				for (int z = 0; z < 5; z++) {
					for (int h = -1; h < 4; h++) {
						boolean wall = x == 0 || x == 4 || z == 0 || z == 4;
						boolean door = x == 2 && z == 0 && h < 2;
						// Layer -1 is the floor and layer 3 the roof, both solid. Between them the
						// outer ring is wall, except a 2-high doorway at x=2, z=0. That gives
						// 50+46=96 wood blocks and 27+2=29 air blocks.
						c.getBlock(6 + x, y + h, 6 + z).setType(h == -1 || h == 3 || (wall && !door) ? Material.WOOD : Material.AIR);
					}
				}
			}
			// The +8.5 offset puts the villager in the middle of block 8, inside the hut (blocks 6
			// to 10), standing on the floor laid at y-1.
			spawnLibrarian(new Location(c.getWorld(), c.getX() * 16 + 8.5, y, c.getZ() * 16 + 8.5));
		}
	}
}
