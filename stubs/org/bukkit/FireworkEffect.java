// Stand-in for the Bukkit API.
package org.bukkit;

public class FireworkEffect {
	public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

	private final String text;

	private FireworkEffect(String text) { this.text = text; }

	public static Builder builder() { return new Builder(); }

	public String toString() { return text; }

	public static class Builder {
		private String text = "";

		public Builder withColor(Color c) { text += " colour " + c; return this; }
		public Builder withFade(Color c) { text += " fade " + c; return this; }
		public Builder with(Type t) { text += " " + t; return this; }
		public Builder flicker(boolean b) { text += b ? " flicker" : ""; return this; }
		public Builder trail(boolean b) { text += b ? " trail" : ""; return this; }
		/**
		 * Builds even when no colour was given, where Bukkit throws for an effect without colours.
		 */
		public FireworkEffect build() { return new FireworkEffect(text.trim()); }
	}
}
