/*
 * Handles right-clicks on villagers whose custom name equals HutGenerator.name. The click is
 * always cancelled. A player listed in the shared kill map then removes that librarian; anyone
 * else holding an unanalized item gets an analized one of the same material.
 */
package me.mrCookieSlime.MagicLoot;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Right-clicking a Lost Librarian analizes the unanalized item in hand, or removes the librarian
 * after /ml killnpc.
 */
public class Analizer implements Listener {
	private MagicLoot plugin;
	
	// Players whose next click on a librarian removes it
	public static Map<String, String> kill = new HashMap<String, String>();
	
	public Analizer(MagicLoot instance) {
		this.plugin = instance;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		Entity librarian = e.getRightClicked();
		if (HutGenerator.name.equals(librarian.getCustomName())) {
			e.setCancelled(true);
			Player p = e.getPlayer();
			ItemStack item = p.getItemInHand();
			ItemMeta meta = item == null ? null : item.getItemMeta();
			// This check comes before the item check, so a pending removal wins even when the
			// player holds an unanalized item. The entry is dropped after one removal, so each
			// mark removes exactly one librarian.
			if (kill.containsKey(p.getName())) {
				librarian.remove();
				kill.remove(p.getName());
				p.sendMessage(plugin.prefix + ChatColor.AQUA + "You removed a Lost Librarian");
			}
			else if (meta != null && ItemBuilder.unanalized.equals(meta.getDisplayName())) {
				// The new stack is built from the material alone, so it holds one item whatever
				// amount was held.
				p.setItemInHand(ItemBuilder.Analize(item));
				p.sendMessage(plugin.prefix + ChatColor.AQUA + "The Lost Librarian analized your item");
			}
		}
	}
}
