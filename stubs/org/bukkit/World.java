// Stand-in for a server's world: flat, stone below y=64 and air above; set blocks are stored.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.Inventory;

public class World {
	public final Map<String, Material> blocks = new HashMap<>();
	public final Map<String, Inventory> chests = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

	public int getHighestBlockYAt(int x, int z) {
		for (int y = 255; y > 0; y--) if (getBlockAt(x, y, z).getType() != Material.AIR) return y + 1;
		return 0;
	}

	public <T extends Entity> T spawn(Location l, Class<T> type) {
		try {
			T entity = type.newInstance();
			entity.teleport(l);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) { throw new IllegalArgumentException(e); }
	}

	// The server-internal world handle, found by reflection
	public World getHandle() { return this; }

	/**
	 * Only prints a line, whereas the server's method sends the entity status to nearby players.
	 */
	public void broadcastEntityEffect(Entity entity, byte status) { System.out.println(entity + " shows entity effect " + status + " (detonates)"); }
}
