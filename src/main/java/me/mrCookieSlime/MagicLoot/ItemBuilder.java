/*
 * Builds every loot item and reads the config on each call. A hidden item carries only the
 * unanalized display name. getItem makes visible items with random lore lines such as "+2 Speed",
 * and Analize turns a hidden item into a normal visible one. The static plugin must be set by the
 * constructor before any method runs.
 */
package me.mrCookieSlime.MagicLoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the loot. The config is read on every call, so /ml reload takes effect at once.
 */
public class ItemBuilder {
	private static MagicLoot plugin;
	
	// The display name of an item whose attributes are still hidden
	public static String unanalized = ChatColor.GRAY + "" + ChatColor.MAGIC + "YouCanReadThis?";
	
	// The ten effect names that ItemListener.effect knows
	private static String[] effects = {"Speed", "Jump", "Drunkenness", "Slowness", "Haste", "Explode", "Fire", "Push", "Absorption", "Invisibility"};
	
	public ItemBuilder(MagicLoot instance) {
		plugin = instance;
	}
	
	public static List<Material> getAllowedMaterials() {
		List<Material> materials = new ArrayList<Material>();
		for (String name : plugin.getConfig().getStringList("items")) {
			Material m = Material.getMaterial(name);
			// Names that are not a Material are skipped, so items: [NO_SUCH_ITEM, BOW] gives just
			// BOW.
			if (m != null) materials.add(m);
		}
		return materials;
	}
	
	private static Material getRandomMaterial() {
		List<Material> materials = getAllowedMaterials();
		// Random.nextInt(0) throws, so at least one valid material name is needed; the same holds
		// for names in getItem.
		return materials.get(new Random().nextInt(materials.size()));
	}
	
	/**
	 * A normal item gets one or two attribute lines up to level 2, a SUPER item three or four up
	 * to level 5.
	 */
	public static ItemStack getItem(Material m, boolean superItem) {
		Random random = new Random();
		List<String> names = plugin.getConfig().getStringList("names");
		List<String> lore = new ArrayList<String>();
		// A normal item gets 1 + nextInt(2), so 1 or 2 lines; a super item gets 3 or 4.
		int lines = superItem ? 3 + random.nextInt(2) : 1 + random.nextInt(2);
		for (int i = 0; i < lines; i++) {
			// Sign, level and effect are drawn per line, so one effect can appear twice with
			// different signs.
			lore.add((random.nextBoolean() ? "+" : "-") + (1 + random.nextInt(superItem ? 5 : 2)) + " " + effects[random.nextInt(effects.length)]);
		}
		ItemStack item = setName(new ItemStack(m), (superItem ? ChatColor.GOLD : ChatColor.AQUA) + names.get(random.nextInt(names.size())));
		ItemMeta meta = item.getItemMeta();
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	public static ItemStack getRandomAnalizedItem() {
		return getItem(getRandomMaterial(), false);
	}
	
	public static ItemStack getRandomSuperItem() {
		return getItem(getRandomMaterial(), true);
	}
	
	public static ItemStack getRandomUnAnalizedItem() {
		return setName(new ItemStack(getRandomMaterial()), unanalized);
	}
	
	public static ItemStack Analize(ItemStack item) {
		// Only the material is kept: the old name and lore are replaced, and the new stack holds
		// one item.
		return getItem(item.getType(), false);
	}
	
	public static ItemStack addAttribute(ItemStack item, String attribute) {
		ItemMeta meta = item.getItemMeta();
		List<String> lore = meta.getLore();
		// An item without lore gives null here, so a new list is started.
		if (lore == null) lore = new ArrayList<String>();
		lore.add(attribute);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	public static ItemStack setName(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
}
