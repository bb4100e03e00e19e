/*
 * Turns a block into a chest and adds treasure-items unanalized items to it. treasure-items 0
 * leaves the chest empty. The static plugin must first be set by the constructor.
 */
package me.mrCookieSlime.MagicLoot;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;

/**
 * Places the treasure chests of ruins and dungeons.
 */
public class Treasure {
	private static MagicLoot plugin;
	
	public Treasure(MagicLoot instance) {
		plugin = instance;
	}
	
	public static void create(Block b) {
		b.setType(Material.CHEST);
		Chest chest = (Chest) b.getState();
		for (int i = 0; i < plugin.getConfig().getInt("treasure-items"); i++) {
			chest.getInventory().addItem(ItemBuilder.getRandomUnAnalizedItem());
		}
	}
}
