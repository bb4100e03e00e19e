/*
 * Carves a straight line of rooms eastwards from a start block, then has Treasure.create fill a
 * chest in the last room. The room count is read from dungeon-rooms on every call. The static
 * plugin must first be set by constructing a DungeonBuilder.
 */
package me.mrCookieSlime.MagicLoot;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Carves dungeons: a row of hollow rooms joined by openings, with a treasure chest in the last.
 */
public class DungeonBuilder {
	private static MagicLoot plugin;
	
	public DungeonBuilder(MagicLoot instance) {
		plugin = instance;
	}
	
	/**
	 * Builds the rooms eastwards from start, their lowest north-west corner. Each room is 7x5x7
	 * blocks and shares a wall with the next.
	 */
	public static void build(Block start) {
		Random random = new Random();
		int rooms = plugin.getConfig().getInt("dungeon-rooms");
		for (int r = 0; r < rooms; r++) {
			// Each room picks its own wall material, so neighbouring rooms may differ.
			Material wall = random.nextBoolean() ? Material.SMOOTH_BRICK : Material.COBBLESTONE;
			for (int x = 0; x < 7; x++) {
				for (int y = 0; y < 5; y++) {
					for (int z = 0; z < 7; z++) {
						boolean inside = x > 0 && x < 6 && y > 0 && y < 4 && z > 0 && z < 6;
						boolean opening = r > 0 && x == 0 && z == 3 && y > 0 && y < 3;
						// Rooms start 6 apart, so room r's west wall is room r-1's east wall. The
						// later room rebuilds it in its own material, with a 1-wide, 2-high gap at
						// z=3.
						start.getRelative(r * 6 + x, y, z).setType(inside || opening ? Material.AIR : wall);
					}
				}
			}
		}
		// This is the centre of the last room's floor. With 3 rooms and a start at x 64, z 4, the
		// chest goes to x 64+12+3=79, z 7.
		Treasure.create(start.getRelative((rooms - 1) * 6 + 3, 1, 3));
	}
}
