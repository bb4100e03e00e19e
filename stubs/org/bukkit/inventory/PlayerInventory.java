// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	/**
	 * Null stands for an empty hand here; Bukkit gives an air stack instead.
	 */
	public ItemStack hand;
	// helmet, chestplate, leggings, boots
	public final ItemStack[] armor = new ItemStack[4];

	// An empty hand is the selected slot, so it takes a new item first
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			if (hand == null) hand = item;
			else items.add(item);
			System.out.println("Steve gets " + item);
		}
	}

	public ItemStack getHelmet() { return armor[0]; }
	public ItemStack getChestplate() { return armor[1]; }
	public ItemStack getLeggings() { return armor[2]; }
	public ItemStack getBoots() { return armor[3]; }
}
