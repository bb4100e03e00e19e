// Stand-in for the Bukkit API.
package org.bukkit;

public class Color {
	private final String rgb;

	private Color(String rgb) { this.rgb = rgb; }

	/**
	 * Unlike Bukkit, which throws for a channel outside 0 to 255, this stub accepts any int.
	 */
	public static Color fromRGB(int red, int green, int blue) { return new Color("rgb(" + red + "," + green + "," + blue + ")"); }

	public String toString() { return rgb; }
}
