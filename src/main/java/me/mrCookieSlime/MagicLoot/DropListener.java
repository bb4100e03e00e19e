/*
 * Adds one unanalized item to the drops of any entity that a player killed, with a percent chance
 * read from drop-chance.
 */
package me.mrCookieSlime.MagicLoot;

import java.util.Random;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Mobs killed by a player may drop an unanalized item.
 */
public class DropListener implements Listener {
	private MagicLoot plugin;
	
	public DropListener(MagicLoot instance) {
		this.plugin = instance;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onDeath(EntityDeathEvent e) {
		// nextInt(100) gives 0 to 99, so drop-chance 5 drops on 5 in 100 kills, 0 never drops and
		// 100 always drops.
		if (e.getEntity().getKiller() != null && new Random().nextInt(100) < plugin.getConfig().getInt("drop-chance")) {
			e.getDrops().add(ItemBuilder.getRandomUnAnalizedItem());
		}
	}
}
