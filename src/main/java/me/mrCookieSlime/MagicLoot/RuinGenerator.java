/*
 * Rolls ruin-chance for each populated chunk and, on success, raises broken cobblestone walls on
 * the surface around a treasure chest made by Treasure.create.
 */
package me.mrCookieSlime.MagicLoot;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkPopulateEvent;

/**
 * Builds ruins in new chunks: broken cobblestone walls around a treasure chest.
 */
public class RuinGenerator implements Listener {
	private MagicLoot plugin;
	
	public RuinGenerator(MagicLoot instance) {
		this.plugin = instance;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPopulate(ChunkPopulateEvent e) {
		Random random = new Random();
		if (random.nextInt(100) < plugin.getConfig().getInt("ruin-chance")) {
			Chunk c = e.getChunk();
			int y = c.getWorld().getHighestBlockYAt(c.getX() * 16 + 8, c.getZ() * 16 + 8);
			// Each column of the walls stands zero to three blocks high
			for (int x = 5; x <= 11; x++) {
				for (int z = 5; z <= 11; z++) {
					// Only the 24 border columns of the 7x7 square from 5 to 11 get a wall.
					if (x == 5 || x == 11 || z == 5 || z == 11) {
						// Heights run from 0 to 3, so some columns stay empty and the walls look
						// broken.
						int height = random.nextInt(4);
						for (int h = 0; h < height; h++) {
							c.getBlock(x, y + h, z).setType(Material.COBBLESTONE);
						}
					}
				}
			}
			// The chest sits on the surface at the chunk centre; chunk 3 gives x 3*16+8=56.
			Treasure.create(c.getBlock(8, y, 8));
		}
	}
}
