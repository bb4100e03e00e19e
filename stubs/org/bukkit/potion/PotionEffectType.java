// Stand-in for the Bukkit API.
package org.bukkit.potion;

public enum PotionEffectType { SPEED, JUMP, CONFUSION, SLOW, FAST_DIGGING, ABSORPTION, INVISIBILITY }
