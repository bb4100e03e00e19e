// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Arrow extends Entity {
	public LivingEntity shooter;

	public LivingEntity getShooter() { return shooter; }
}
