// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, STONE, COBBLESTONE, SMOOTH_BRICK, WOOD, CHEST, BOW, DIAMOND_SWORD, IRON_SWORD, GOLD_SWORD, STONE_SWORD, WOOD_SWORD,
	DIAMOND_AXE, IRON_AXE, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS,
	IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS;

	public static Material getMaterial(String name) {
		for (Material m : values()) if (m.name().equals(name)) return m;
		return null;
	}
}
