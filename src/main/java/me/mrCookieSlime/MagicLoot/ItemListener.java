/*
 * Turns the lore lines of a player's armour and held item into combat effects whenever one entity
 * damages another. The constructor registers the instance, and three handlers pick the item and
 * the two sides: armour worn by a player who is hit, the held item of a player whose arrow hits,
 * and the held item of a player who hits directly. Every handler funnels into effect, which parses
 * each lore line and dispatches to applyEffect, applyFire, applyPush or applyExplosion. In a fight
 * between two players, onDefense and onPlayerAttack both run for the same event, so both sides'
 * items trigger.
 */
package me.mrCookieSlime.MagicLoot;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class ItemListener implements Listener  {
	private MagicLoot plugin;
	
	/**
	 * Registering here means that constructing the object is all the plugin has to do; the caller
	 * does not need to keep the reference.
	 */
	public ItemListener(MagicLoot instance) {
		this.plugin = instance;
		
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onDefense(EntityDamageByEntityEvent e) {
		// Empty armour slots pass null to effect, where the resulting NullPointerException is
		// caught, so only worn pieces do anything.
		if(e.getEntity() instanceof Player) {
			if(e.isCancelled() == false) {
				Player p = (Player) e.getEntity();
				effect(p.getInventory().getHelmet(), p, e.getDamager());
				effect(p.getInventory().getChestplate(), p, e.getDamager());
				effect(p.getInventory().getLeggings(), p, e.getDamager());
				effect(p.getInventory().getBoots(), p, e.getDamager());
			}
		}
	}
	/**
	 * The item read is whatever the shooter holds when the arrow lands, not the bow that fired it.
	 */
	@EventHandler
	public void onShoot(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Arrow) {
			Arrow arrow = (Arrow) e.getDamager();
			if(arrow.getShooter() instanceof Player) {
				if(e.isCancelled() == false) {
					Player p = (Player) arrow.getShooter();
					effect(p.getItemInHand(), p, e.getEntity());
				}
			}
		}
	}
	@EventHandler
	public void onPlayerAttack(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player) {
			if(e.isCancelled() == false) {
				Player p = (Player) e.getDamager();
				effect(p.getItemInHand(), p, e.getEntity());
			}
		}
	}
	
	public static void applyEffect(Entity e, PotionEffect potion) {
		if(e instanceof LivingEntity) {
			LivingEntity living = (LivingEntity) e;
			living.addPotionEffect(potion);
		}
	}
	
	/**
	 * Only living entities can burn. The duration is level times 100 ticks, so level 3 gives 300
	 * ticks.
	 */
	public static void applyFire(Entity e, int level) {
		if(e instanceof LivingEntity) {
			LivingEntity living = (LivingEntity) e;
			living.setFireTicks(level * 100);
		}
	}
	
	/**
	 * The velocity is replaced, not added to. It is the facing direction of l scaled by level, so
	 * level 2 doubles the unit vector and level 0 stops the entity.
	 */
	public static void applyPush(Entity e, int level, Location l) {
		Vector direction = l.getDirection();
	    direction.multiply(level);
	    e.setVelocity(direction);
	}
	
	/**
	 * A "-" is checked before a "+", so a line containing both is treated as a "-" line. Text
	 * after the first sign must be "<level> <name>". A non-numeric level or a line in another
	 * shape, such as "Long-range", abandons the rest of the item's lore lines.
	 */
	public static void effect(ItemStack item, Player p, Entity e) {
		try { 
			// A null lore means the item has no lines to apply, so the loop is skipped.
			List<String> Attributes = item.getItemMeta().getLore();
			if (Attributes != null) {
				for (int i = 0; i < Attributes.size(); i++) {
					String Attribute = Attributes.get(i);
					
					// Lore lines look like "-<level> <effect>" (applied to the holder) or "+<level> <effect>" (applied to the other entity)
					int level = 0;
					// This starting value matches none of the effect names below, so a line with
					// neither sign applies nothing.
					String effect = "testdummy";
					if (Attribute.contains("-")) {
						// For "-2 Speed", split gives ["", "2 Speed"]. Then l is ["2", "Speed"],
						// so level is 2 and the effect is "Speed". Only the first word after the
						// number is used.
						String[] parts = Attribute.split("-");
						String[] l = parts[1].split(" ");
						effect = l[1];
						level = Integer.parseInt(l[0]);
					}
					else if (Attribute.contains("+")) {
						// The "+" is escaped because split takes a regular expression.
						String[] parts = Attribute.split("\\+");
						String[] l = parts[1].split(" ");
						effect = l[1];
						level = Integer.parseInt(l[0]);
					}	
					// Each potion lasts level times 200 ticks with amplifier level: level 2 gives
					// 400 ticks at amplifier 2. The sign is checked again to choose between the
					// holder p and the other entity e.
					if (effect.equalsIgnoreCase("Speed")) {
						if (Attribute.contains("-")) {
							applyEffect(p, new PotionEffect(PotionEffectType.SPEED, level * 200, level));
						}
						else if (Attribute.contains("+")) {
							applyEffect(e, new PotionEffect(PotionEffectType.SPEED, level * 200, level));
						}
					}
					if (effect.equalsIgnoreCase("Jump")) {
						if (Attribute.contains("-")) {
							applyEffect(p, new PotionEffect(PotionEffectType.JUMP, level * 200, level));
						}
						else if (Attribute.contains("+")) {
							applyEffect(e, new PotionEffect(PotionEffectType.JUMP, level * 200, level));
						}
					}
					if (effect.equalsIgnoreCase("Drunkenness")) {
						if (Attribute.contains("-")) {
							applyEffect(p, new PotionEffect(PotionEffectType.CONFUSION, level * 200, level));
						}
						else if (Attribute.contains("+")) {
							applyEffect(e, new PotionEffect(PotionEffectType.CONFUSION, level * 200, level));
						}
					}
					if (effect.equalsIgnoreCase("Slowness")) {
						if (Attribute.contains("-")) {
							applyEffect(p, new PotionEffect(PotionEffectType.SLOW, level * 200, level));
						}
						else if (Attribute.contains("+")) {
							applyEffect(e, new PotionEffect(PotionEffectType.SLOW, level * 200, level));
						}
					}
					if (effect.equalsIgnoreCase("Haste")) {
						if (Attribute.contains("-")) {
							applyEffect(p, new PotionEffect(PotionEffectType.FAST_DIGGING, level * 200, level));
						}
						else if (Attribute.contains("+")) {
							applyEffect(e, new PotionEffect(PotionEffectType.FAST_DIGGING, level * 200, level));
						}
					}
					if (effect.equalsIgnoreCase("Explode")) {
						if (Attribute.contains("-")) {
							// Reflection failures are ignored here, so the remaining lore lines
							// still run.
							try {
								applyExplosion(p, level);
							} catch (IllegalArgumentException | IllegalAccessException
									| InvocationTargetException e1) { }
						}
						else if (Attribute.contains("+")) {
							try {
								applyExplosion(e, level);
							} catch (IllegalArgumentException | IllegalAccessException
									| InvocationTargetException e1) { }
						}
					}
					if (effect.equalsIgnoreCase("Fire")) {
						if (Attribute.contains("-")) {
							applyFire(p, level);
						}
						else if (Attribute.contains("+")) {
							applyFire(e, level);
						}
					}
					if (effect.equalsIgnoreCase("Push")) {
						if (Attribute.contains("-")) {
							applyPush(p, level, p.getLocation());
						}
						else if (Attribute.contains("+")) {
							// The push direction comes from the player's location even when the
							// target is the other entity, so the target is sent the way the player
							// faces.
							applyPush(e, level, p.getLocation());
						}
					}
					if (effect.equalsIgnoreCase("Absorption")) {
						if (Attribute.contains("-")) {
							applyEffect(p, new PotionEffect(PotionEffectType.ABSORPTION, level * 200, level));
						}
						else if (Attribute.contains("+")) {
							applyEffect(e, new PotionEffect(PotionEffectType.ABSORPTION, level * 200, level));
						}
					}
					if (effect.equalsIgnoreCase("Invisibility")) {
						if (Attribute.contains("-")) {
							applyEffect(p, new PotionEffect(PotionEffectType.INVISIBILITY, level * 200, level));
						}
						else if (Attribute.contains("+")) {
							applyEffect(e, new PotionEffect(PotionEffectType.INVISIBILITY, level * 200, level));
						}
					}
				}	
			} 
    	} catch (NumberFormatException | NullPointerException | ArrayIndexOutOfBoundsException ex) { }
	}
	
	/**
	 * Spawns a firework at the entity with random colour, fade, shape, flicker and trail.
	 * nextInt(255) gives each channel a value from 0 to 254.
	 */
	@SuppressWarnings("deprecation")
	public static void applyExplosion(Entity e, int level) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		Firework f = e.getWorld().spawn(e.getLocation(), Firework.class);
		FireworkMeta fm = f.getFireworkMeta();
		fm.addEffect(FireworkEffect.builder()
				.withColor (
						Color.fromRGB(new Random().nextInt(255), 
								new Random().nextInt(255), 
								new Random().nextInt(255)
						)
				)
				.withFade(
						Color.fromRGB(new Random().nextInt(255), 
								new Random().nextInt(255), 
								new Random().nextInt(255))
				)
				.with(
						FireworkEffect.Type.values()[new Random().nextInt(
						FireworkEffect.Type.values().length)]
				)
				.flicker(new Random().nextBoolean())
				.trail(new Random().nextBoolean())
            	.build());
		fm.setPower(0);
		f.setFireworkMeta(fm);
		// Detonate the firework instantly through the server internals (entity status 17)
		Method getWorldHandle = getMethod(e.getWorld().getClass(), "getHandle");
		Method getFireworkHandle = getMethod(f.getClass(), "getHandle");
		// Both getHandle calls take no arguments. If getMethod finds no such method it returns
		// null, and the resulting NullPointerException reaches effect's outer catch, which ends
		// the remaining lines.
		Object worldHandle = getWorldHandle.invoke(e.getWorld(), (Object[]) null);
		Object fireworkHandle = getFireworkHandle.invoke(f, (Object[]) null);
		Method broadcastMethod = getMethod(worldHandle.getClass(), "broadcastEntityEffect");
		broadcastMethod.invoke(worldHandle, fireworkHandle, (byte) 17);
		// The firework entity is removed once its burst has been broadcast.
		f.remove();
	}
	
	/**
	 * Returns the first public method, inherited ones included, whose name matches, regardless of
	 * parameters, or null if there is none. getMethods has no guaranteed order, so overloads with
	 * the same name may resolve to any of them.
	 */
	public static Method getMethod(Class<?> cl, final String method) {
        for ( final Method m : cl.getMethods() )
            if ( m.getName().equals(method) )
                return m;
 
        return null;
    }
}
