/*
 * The plugin's main class: enabling it prepares the config file and constructs each feature
 * component with this instance. Commands under the names magicloot and ml are dispatched on the
 * number of arguments. With none, a player sees the help list. With one, the give, reload, analize
 * and librarian subcommands run. With more, addAttribute and setname join up to five words. Each
 * subcommand checks its permission and then whether the sender is a player. Every path returns
 * true.
 */
package me.mrCookieSlime.MagicLoot;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class MagicLoot extends JavaPlugin {
	
	/**
	 * Prepended to every chat reply. The trailing RESET makes the text that follows start without
	 * the prefix's colour.
	 */
	public String prefix = ChatColor.GRAY + "[" + ChatColor.BLUE + "MagicLoot" + ChatColor.GRAY + "] " + ChatColor.RESET;
	
	@Override
	public void onEnable() {
		// Runs before any component is constructed, so the config file already holds its defaults
		// when they start.
		loadConfig();
		// None of these objects is kept in a field; each only receives the plugin instance.
		// ItemListener hooks itself into events from its constructor.
		new ItemBuilder(this);
		new ItemListener(this);
		new RuinGenerator(this);
		new HutGenerator(this);
		new DropListener(this);
		new Analizer(this);
		new DungeonBuilder(this);
		new DungeonComponent(this);
		new Treasure(this);
		System.out.println("MagicLoot v" + getDescription().getVersion() + " enabled");
	}
	
	@Override
	public void onDisable() {
		System.out.println("MagicLoot v" + getDescription().getVersion() + " disabled");
	}
	
	public void loadConfig() {
		// With copyDefaults enabled, saveConfig writes any default keys that are missing from the
		// loaded file, so new options appear on disk.
		FileConfiguration cfg = getConfig();
		cfg.options().copyDefaults(true);
		saveConfig();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Both command names are checked, so either one reaches the same handling.
		if (cmd.getName().equalsIgnoreCase("magicloot") || (cmd.getName().equalsIgnoreCase("ml"))) {
			// The help is sent only to players; a console sender gets no output.
			if(args.length == 0) {
				if (sender instanceof Player) {
					Player p = (Player) sender;
					p.sendMessage(ChatColor.BLUE + "====================================");
					p.sendMessage(ChatColor.GOLD + "MagicLoot v" + getDescription().getVersion() + " by PluginAuthor");
					p.sendMessage(ChatColor.BLUE + "====================================");
					p.sendMessage(ChatColor.BLUE + "/ml item" + "    " + ChatColor.AQUA + "Gives you a random item");
					p.sendMessage(ChatColor.BLUE + "/ml analized" + "    " + ChatColor.AQUA + "Gives you an analized item");
					p.sendMessage(ChatColor.BLUE + "/ml unanalized" + "    " + ChatColor.AQUA + "Gives you an unanalized item");
					p.sendMessage(ChatColor.BLUE + "/ml super" + "    " + ChatColor.AQUA + "Gives you a SUPER item");
					p.sendMessage(ChatColor.BLUE + "/ml analize" + "    " + ChatColor.AQUA + "Analizes the Item in your Hand");
					p.sendMessage(ChatColor.BLUE + "/ml killnpc" + "    " + ChatColor.AQUA + "Removes a Lost Librarian");
					p.sendMessage(ChatColor.BLUE + "/ml spawnLibrarian" + "    " + ChatColor.AQUA + "Spawns a Lost Librarian");
					p.sendMessage(ChatColor.BLUE + "/ml addAttribute" + "    " + ChatColor.AQUA + "Adds an Attribute to an item");
					p.sendMessage(ChatColor.BLUE + "/ml setname" + "    " + ChatColor.AQUA + "Sets the name for an item");
					p.sendMessage(ChatColor.BLUE + "/ml reload" + "    " + ChatColor.AQUA + "Reloads the config");
				}
				return true;
			}
			else if(args.length == 1) {
				if(args[0].equalsIgnoreCase("item")) {
					if (sender.hasPermission("magicloot.cheat")) {
						if (sender instanceof Player) {
							Player p = (Player) sender;
							// Picks a uniformly random entry from the allowed materials. An empty
							// list would make nextInt(0) throw IllegalArgumentException.
							p.getInventory().addItem(ItemBuilder.getItem(ItemBuilder.getAllowedMaterials().get(new Random().nextInt(ItemBuilder.getAllowedMaterials().size())), false));
							p.sendMessage(prefix + ChatColor.AQUA + "You gave yourself an item");
						}
						else System.out.println("Only Players can give themself items");
					}
					else {
						sender.sendMessage(prefix + ChatColor.RED + "You do not have the permission " + "magicloot.cheat");
					}
					return true;
				}
				else if(args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("magicloot.reload")) {
						// Rereads the config from disk. Unlike loadConfig, this does not save the
						// file.
						reloadConfig();
						sender.sendMessage(prefix + ChatColor.AQUA + "Successfully reloaded the config");
					}
					else {
						sender.sendMessage(prefix + ChatColor.RED + "You do not have the permission " + "magicloot.reload");
					}
					return true;
				}
				else if(args[0].equalsIgnoreCase("analized")) {
					if (sender.hasPermission("magicloot.cheat")) {
						if (sender instanceof Player) {
							Player p = (Player) sender;
							p.getInventory().addItem(ItemBuilder.getRandomAnalizedItem());
							p.sendMessage(prefix + ChatColor.AQUA + "You gave yourself an item");
						}
						else System.out.println("Only Players can give themself items");
					}
					else {
						sender.sendMessage(prefix + ChatColor.RED + "You do not have the permission " + "magicloot.cheat");
					}
					return true;
				}
				else if(args[0].equalsIgnoreCase("super")) {
					if (sender.hasPermission("magicloot.cheat")) {
						if (sender instanceof Player) {
							Player p = (Player) sender;
							p.getInventory().addItem(ItemBuilder.getRandomSuperItem());
							p.sendMessage(prefix + ChatColor.AQUA + "You gave yourself a SUPER item");
						}
						else System.out.println("Only Players can give themself items");
					}
					else {
						sender.sendMessage(prefix + ChatColor.RED + "You do not have the permission " + "magicloot.cheat");
					}
					return true;
				}
				else if(args[0].equalsIgnoreCase("unanalized")) {
					if (sender.hasPermission("magicloot.cheat")) {
						if (sender instanceof Player) {
							Player p = (Player) sender;
							p.getInventory().addItem(ItemBuilder.getRandomUnAnalizedItem());
							p.sendMessage(prefix + ChatColor.AQUA + "You gave yourself an item");
						}
						else System.out.println("Only Players can give themself items");
					}
					else {
						sender.sendMessage(prefix + ChatColor.RED + "You do not have the permission " + "magicloot.cheat");
					}
					return true;
				}
				else if(args[0].equalsIgnoreCase("analize")) {
					if (sender.hasPermission("magicloot.analize")) {
						if (sender instanceof Player) {
							Player p = (Player) sender;
							try {
							// Only an item whose display name equals ItemBuilder.unanalized,
							// ignoring case, can be analysed; the analysed result replaces the
							// item in hand.
							if (p.getItemInHand().getItemMeta().hasDisplayName()) {
								if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ItemBuilder.unanalized)) {
									p.setItemInHand(ItemBuilder.Analize(p.getItemInHand()));
									p.sendMessage(prefix + ChatColor.AQUA + "You analized an item");
								}
								else p.sendMessage(prefix + ChatColor.AQUA + "You cannot analize this item");
							}
							else p.sendMessage(prefix + ChatColor.AQUA + "You cannot analize this item");
							} 
							catch(NullPointerException x) {
								p.sendMessage(prefix + ChatColor.AQUA + "You cannot analize this item");
							}
						}
						else System.out.println("Only Players can give themself items");
					}
					else {
						sender.sendMessage(prefix + ChatColor.RED + "You do not have the permission " + "magicloot.analize");
					}
					return true;
				}
				else if(args[0].equalsIgnoreCase("killnpc")) {
					if (sender.hasPermission("magicloot.npc")) {
						if (sender instanceof Player) {
							Player p = (Player) sender;
							// Stores the player's name with the value "true" in the static map
							// Analizer.kill. A non-player sender gets no reply in this branch.
							Analizer.kill.put(p.getName(), "true");
							p.sendMessage(prefix + ChatColor.AQUA + "Right click a Lost Librarian to remove it");
						}
					}
					else {
						sender.sendMessage(prefix + ChatColor.RED + "You do not have the permission " + "magicloot.npc");
					}
					return true;
				}
				else if(args[0].equalsIgnoreCase("spawnLibrarian")) {
					if (sender.hasPermission("magicloot.npc")) {
						if (sender instanceof Player) {
							Player p = (Player) sender;
							// The librarian appears at the player's current location.
							HutGenerator.spawnLibrarian(p.getLocation());
							p.sendMessage(prefix + ChatColor.AQUA + "Spawned a Lost Librarian");
						}
					}
					else {
						sender.sendMessage(prefix + ChatColor.RED + "You do not have the permission " + "magicloot.npc");
					}
					return true;
				}
			}
			else if(args.length > 1) {
				if(args[0].equalsIgnoreCase("addAttribute")) {
					if (sender.hasPermission("magicloot.modify")) {
						if (sender instanceof Player) {
							Player p = (Player) sender;
							// Words args[1] to args[5] are joined with single spaces. For example,
							// "/ml addAttribute -2 Speed" yields "-2 Speed", the shape
							// ItemListener.effect parses from lore. With more than five words
							// nothing happens and no message is sent.
							if(p.getItemInHand() != null) {
								if(args.length == 2) {
									p.setItemInHand(ItemBuilder.addAttribute(p.getItemInHand(), args[1]));
									p.sendMessage(prefix + ChatColor.AQUA + "You added an Attribute to your Item");
								}
								else if(args.length == 3) {
									p.setItemInHand(ItemBuilder.addAttribute(p.getItemInHand(), args[1] + " " + args[2]));
									p.sendMessage(prefix + ChatColor.AQUA + "You added an Attribute to your Item");
								}
								else if(args.length == 4) {
									p.setItemInHand(ItemBuilder.addAttribute(p.getItemInHand(), args[1] + " " + args[2] + " " + args[3]));
									p.sendMessage(prefix + ChatColor.AQUA + "You added an Attribute to your Item");
								}
								else if(args.length == 5) {
									p.setItemInHand(ItemBuilder.addAttribute(p.getItemInHand(), args[1] + " " + args[2] + " " + args[3] + " " + args[4]));
									p.sendMessage(prefix + ChatColor.AQUA + "You added an Attribute to your Item");
								}
								else if(args.length == 6) {
									p.setItemInHand(ItemBuilder.addAttribute(p.getItemInHand(), args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5]));
									p.sendMessage(prefix + ChatColor.AQUA + "You added an Attribute to your Item");
								}
							}
						}
						else System.out.println("Only Players can modify Items");
					}
					else {
						sender.sendMessage(prefix + ChatColor.RED + "You do not have the permission " + "magicloot.modify");
					}
					return true;
				}
				else if(args[0].equalsIgnoreCase("setname")) {
					if (sender.hasPermission("magicloot.modify")) {
						if (sender instanceof Player) {
							Player p = (Player) sender;
							// Same joining as addAttribute. The joined name is echoed back, and
							// more than five words is ignored without a message.
							if(p.getItemInHand() != null) {
								if(args.length == 2) {
									p.setItemInHand(ItemBuilder.setName(p.getItemInHand(), args[1]));
									p.sendMessage(prefix + ChatColor.AQUA + "You set the Name to " + args[1]);
								}
								else if(args.length == 3) {
									p.setItemInHand(ItemBuilder.setName(p.getItemInHand(), args[1] + " " + args[2]));
									p.sendMessage(prefix + ChatColor.AQUA + "You set the Name to " + args[1] + " " + args[2]);
								}
								else if(args.length == 4) {
									p.setItemInHand(ItemBuilder.setName(p.getItemInHand(), args[1] + " " + args[2] + " " + args[3]));
									p.sendMessage(prefix + ChatColor.AQUA + "You set the Name to " + args[1] + " " + args[2] + " " + args[3]);
								}
								else if(args.length == 5) {
									p.setItemInHand(ItemBuilder.setName(p.getItemInHand(), args[1] + " " + args[2] + " " + args[3] + " " + args[4]));
									p.sendMessage(prefix + ChatColor.AQUA + "You set the Name to " + args[1] + " " + args[2] + " " + args[3] + " " + args[4]);
								}
								else if(args.length == 6) {
									p.setItemInHand(ItemBuilder.setName(p.getItemInHand(), args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5]));
									p.sendMessage(prefix + ChatColor.AQUA + "You set the Name to " + args[1] + " " + args[2] + " " + args[3] + " " + args[4] + " " + args[5]);
								}
							}
						}
						else System.out.println("Only Players can modify Items");
					}
					else {
						sender.sendMessage(prefix + ChatColor.RED + "You do not have the permission " + "magicloot.modify");
					}
					return true;
				}
			}
		}
		// Returning true even for names or arguments not handled above keeps the server from
		// printing the command's usage text.
		return true;
	}
}
