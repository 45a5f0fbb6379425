// Stand-in for Bukkit's YamlConfiguration, over SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, Object> values = new LinkedHashMap<>();
	private String header;

	public static YamlConfiguration loadConfiguration(File file) throws IOException {
		YamlConfiguration yaml = new YamlConfiguration();
		yaml.values = new Yaml().load(Files.readString(file.toPath()));
		return yaml;
	}

	public YamlConfiguration options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	public Object get(String path) {
		return read(values.get(path));
	}

	public void set(String path, Object value) {
		values.put(path, write(value));
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "# " + header.replace("\n", "\n# ") + "\n" + new Yaml().dump(values));
	}

	private static Object read(Object value) {
		if(value instanceof List<?> list) {
			// Reads every list as a Location of world name and three doubles, while Bukkit keeps
			// lists as lists.
			return new Location(new World((String) list.get(0)), (Double) list.get(1), (Double) list.get(2), (Double) list.get(3));
		}
		if(!(value instanceof Map<?, ?> map)) {
			return value;
		}
		Map<String, Object> section = new HashMap<>();
		map.forEach((key, entry) -> section.put("" + key, read(entry)));
		return (ConfigurationSection) deep -> section;
	}

	private static Object write(Object value) {
		if(value instanceof Location location) {
			// Saves a Location as a plain list, where Bukkit writes a serialized map.
			return List.of(location.world().getName(), location.x(), location.y(), location.z());
		}
		if(value instanceof Map<?, ?> map) {
			Map<Object, Object> section = new HashMap<>();
			map.forEach((key, entry) -> section.put(key, write(entry)));
			return section;
		}
		return value;
	}
}
