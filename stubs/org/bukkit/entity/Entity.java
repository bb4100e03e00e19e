// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private Location location;
	private String customName;

	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public boolean teleport(Location l) { location = l; return true; }
	public String getCustomName() { return customName; }
	public void setCustomName(String name) { customName = name; }

	/**
	 * Only prints the vector here, while a Bukkit entity takes it as its new motion.
	 */
	public void setVelocity(Vector v) { System.out.println(this + " is pushed with velocity " + v); }

	public void remove() { getWorld().entities.remove(this); }

	public String toString() { return getClass().getSimpleName() + (customName == null ? "" : " '" + customName + "'") + " at " + location; }
}
