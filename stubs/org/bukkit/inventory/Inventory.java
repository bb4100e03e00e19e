// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Inventory {
	public final List<ItemStack> items = new ArrayList<>();

	/**
	 * Appends without a size limit or stacking and returns nothing; Bukkit returns leftovers.
	 */
	public void addItem(ItemStack... add) { items.addAll(Arrays.asList(add)); }

	public String toString() { return items.toString(); }
}
