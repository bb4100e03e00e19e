// Stand-in for a Bukkit server with one flat world and one player; its console (main) is the start.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.world.ChunkPopulateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static Server current;
	public final Map<String, Object> description;
	public final World world = new World();
	public final Player player;
	public final JavaPlugin plugin;
	private final List<Listener> listeners = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { System.out.println("[to console] " + message); }
		public boolean hasPermission(String permission) { return true; }
	};
	private int chunks;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) server.run(line);
		server.plugin.onDisable();
	}

	public Server() throws Exception {
		current = this;
		description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		player = world.spawn(new Location(world, 0.5, 64, 0.5), Player.class);
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	/**
	 * Returns the server itself as the plugin manager, where Bukkit's Server returns a separate
	 * PluginManager.
	 */
	public Server getPluginManager() { return this; }

	/**
	 * The plugin argument is ignored here, while Bukkit records the owning plugin with each
	 * registered handler.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/**
	 * Listeners are called in registration order, and an exception from a handler escapes, wrapped
	 * by reflection, to run, which prints its cause. Bukkit orders handlers by priority and logs a
	 * handler's exception instead.
	 */
	public void callEvent(Event event) throws Exception {
		for (Listener listener : listeners)
			for (Method m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
	}

	// Runs one console line, then prints what it spawned, removed and built
	public void run(String line) {
		List<Entity> entities = new ArrayList<>(world.entities);
		Map<String, Material> blocks = new HashMap<>(world.blocks);
		try {
			handle(line.trim());
		} catch (Exception e) {
			System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
		}
		for (Entity e : world.entities) if (!entities.contains(e)) System.out.println("spawned " + e);
		for (Entity e : entities) if (!world.entities.contains(e)) System.out.println("removed " + e);
		Map<Material, Integer> built = new TreeMap<>();
		for (Map.Entry<String, Material> b : world.blocks.entrySet()) {
			if (b.getValue() == blocks.get(b.getKey())) continue;
			built.merge(b.getValue(), 1, Integer::sum);
			if (b.getValue() == Material.CHEST) System.out.println("chest at " + b.getKey() + " holds " + world.chests.get(b.getKey()));
		}
		if (!built.isEmpty()) System.out.println("built " + built);
	}

	private void handle(String line) throws Exception {
		String[] words = line.replaceFirst("^/", "").split(" +");
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> c : commands.entrySet()) {
			List<?> aliases = (List<?>) c.getValue().get("aliases");
			if (c.getKey().equalsIgnoreCase(words[0]) || aliases != null && aliases.contains(words[0].toLowerCase())) {
				plugin.onCommand(line.startsWith("/") ? player : console, new Command(c.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		String verb = line.startsWith("/") ? "" : words[0];
		Zombie zombie = verb.matches("hit|shoot|hurt|kill") ? world.spawn(new Location(world, 0.5, 64, 2.5), Zombie.class) : null;
		ItemStack item = player.getItemInHand();
		Entity clicked = null;
		switch (verb) {
		case "op": case "deop":
			player.op = verb.equals("op");
			break;
		case "hold":
			player.setItemInHand(new ItemStack(Material.valueOf(words[1].toUpperCase())));
			break;
		case "wear":
			int slot = item == null ? -1 : Arrays.asList("HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS").indexOf(item.getType().name().replaceAll(".*_", ""));
			if (slot < 0) { System.out.println("Steve holds no armor"); break; }
			player.getInventory().armor[slot] = item;
			player.setItemInHand(null);
			System.out.println("Steve wears " + item);
			break;
		case "hit": case "shoot": case "hurt":
			Arrow arrow = new Arrow();
			arrow.shooter = player;
			callEvent(verb.equals("hurt") ? new EntityDamageByEntityEvent(zombie, player) : new EntityDamageByEntityEvent(verb.equals("hit") ? player : arrow, zombie));
			break;
		case "kill":
			zombie.killer = player;
			List<ItemStack> drops = new ArrayList<>();
			callEvent(new EntityDeathEvent(zombie, drops));
			zombie.remove();
			System.out.println("Zombie dies and drops " + drops);
			break;
		case "click":
			for (Entity e : world.entities)
				if (e instanceof Villager && (clicked == null || e.getLocation().distanceSquared(player.getLocation()) < clicked.getLocation().distanceSquared(player.getLocation()))) clicked = e;
			if (clicked == null) System.out.println("no villager to click");
			else callEvent(new PlayerInteractEntityEvent(player, clicked));
			break;
		case "explore":
			System.out.println("chunk " + ++chunks + ",0 is populated");
			callEvent(new ChunkPopulateEvent(new Chunk(world, chunks, 0)));
			break;
		default:
			System.out.println("Unknown command; the verbs are op, deop, hold <MATERIAL>, wear, hit, shoot, hurt, kill, click, explore, quit");
		}
	}
}
