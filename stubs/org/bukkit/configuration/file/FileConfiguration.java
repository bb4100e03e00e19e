// Stand-in for the Bukkit API: a YAML config with defaults, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults;
	/**
	 * Keys are read as flat top-level names, while Bukkit also resolves dotted paths into nested
	 * sections.
	 */
	private Map<String, Object> values;
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		reload();
	}

	public void reload() {
		try {
			values = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
		} catch (IOException e) { throw new UncheckedIOException(e); }
		if (values == null) values = new LinkedHashMap<>();
	}

	public void save() {
		Map<String, Object> merged = new LinkedHashMap<>(copyDefaults ? defaults : values);
		merged.putAll(values);
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dump(merged).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public FileConfiguration options() { return this; }

	public void copyDefaults(boolean copy) { copyDefaults = copy; }

	// A value of another type falls back to the default, as on a server
	private Object get(String key, Class<?> type) { return type.isInstance(values.get(key)) ? values.get(key) : defaults.get(key); }

	public int getInt(String key) { return get(key, Number.class) instanceof Number ? ((Number) get(key, Number.class)).intValue() : 0; }

	public List<String> getStringList(String key) {
		List<String> list = new ArrayList<>();
		// Every element is turned into text here, while Bukkit keeps only strings and primitive
		// wrappers.
		if (get(key, List.class) instanceof List) for (Object o : (List<?>) get(key, List.class)) list.add(String.valueOf(o));
		return list;
	}
}
