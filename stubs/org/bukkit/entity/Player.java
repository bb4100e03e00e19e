// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	public boolean op = true;
	private final PlayerInventory inventory = new PlayerInventory();

	/**
	 * Every player is named Steve here.
	 */
	public String getName() { return "Steve"; }
	/**
	 * Ignores the node and answers with op, unlike a server, which checks the named permission.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { System.out.println("[to Steve] " + message); }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.hand; }

	public void setItemInHand(ItemStack item) {
		inventory.hand = item;
		System.out.println("Steve holds " + (item == null ? "nothing" : item));
	}
}
