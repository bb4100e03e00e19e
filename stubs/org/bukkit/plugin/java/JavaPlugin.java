// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private final Server server = Server.current;
	private final FileConfiguration config = new FileConfiguration(new File("plugins/" + server.description.get("name") + "/config.yml"), getClass().getResourceAsStream("/config.yml"));

	public Server getServer() { return server; }
	/**
	 * Returns the plugin itself, whose getVersion reads the server's description map, where Bukkit
	 * gives a PluginDescriptionFile.
	 */
	public JavaPlugin getDescription() { return this; }
	public String getVersion() { return String.valueOf(server.description.get("version")); }
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() { config.save(); }
	public void reloadConfig() { config.reload(); }
	public void onEnable() { }
	public void onDisable() { }
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
}
