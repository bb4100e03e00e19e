// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {
	private final World world;
	private final int x, y, z;
	private final String key;

	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; key = x + "," + y + "," + z; }

	public Material getType() {
		Material m = world.blocks.get(key);
		return m != null ? m : y < 64 ? Material.STONE : Material.AIR;
	}

	public void setType(Material m) { world.blocks.put(key, m); }

	public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }

	/**
	 * Non-chest blocks give null here; Bukkit gives a BlockState for every block.
	 */
	public Object getState() { return getType() == Material.CHEST ? new Chest(world.chests.computeIfAbsent(key, k -> new Inventory())) : null; }
}
