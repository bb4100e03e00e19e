// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Villager extends LivingEntity {
	/**
	 * Only LIBRARIAN here; Bukkit defines more professions.
	 */
	public enum Profession { LIBRARIAN }

	private Profession profession;

	public void setProfession(Profession profession) { this.profession = profession; }

	public String toString() { return profession + " " + super.toString(); }
}
