// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	private FireworkMeta meta = new FireworkMeta();

	/**
	 * Returns the stored meta itself, not a copy as a server does.
	 */
	public FireworkMeta getFireworkMeta() { return meta; }
	public void setFireworkMeta(FireworkMeta meta) { this.meta = meta; }
	public Firework getHandle() { return this; }

	public String toString() { return "Firework " + meta + " at " + getLocation(); }
}
