// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	public Player killer;

	public Player getKiller() { return killer; }

	/**
	 * Only prints; a server applies the effect and returns a boolean.
	 */
	public void addPotionEffect(PotionEffect effect) { System.out.println(this + " gets " + effect); }

	public void setFireTicks(int ticks) { System.out.println(this + " burns for " + ticks + " ticks"); }
}
