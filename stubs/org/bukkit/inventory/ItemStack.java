// Stand-in for the Bukkit API; getItemMeta gives a copy, as a server does.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) { this.type = type; }

	public Material getType() { return type; }
	public ItemMeta getItemMeta() { return meta.clone(); }
	/**
	 * Always true; Bukkit returns false when the meta does not fit the type.
	 */
	public boolean setItemMeta(ItemMeta meta) { this.meta = meta.clone(); return true; }

	public String toString() { return type + "" + meta; }
}
