/*
 * Rolls dungeon-chance for each populated chunk and, on success, has DungeonBuilder carve a
 * dungeon underground.
 */
package me.mrCookieSlime.MagicLoot;

import java.util.Random;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkPopulateEvent;

/**
 * Places dungeons under new chunks.
 */
public class DungeonComponent implements Listener {
	private MagicLoot plugin;
	
	public DungeonComponent(MagicLoot instance) {
		this.plugin = instance;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPopulate(ChunkPopulateEvent e) {
		Random random = new Random();
		if (random.nextInt(100) < plugin.getConfig().getInt("dungeon-chance")) {
			// The start is chunk column 0,4 at y 10 to 39. Rooms run east by world coordinates, so
			// 3 or more rooms cross the chunk's edge.
			DungeonBuilder.build(e.getChunk().getBlock(0, 10 + random.nextInt(30), 4));
		}
	}
}
