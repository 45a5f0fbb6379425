package com.velreto.spawnloc;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * Spawn IDs are stored as text keys, which the join handler looks up as "" + nextSpawnId.
 */
public class SpawnLocConfig extends Config {
	
	public SpawnLocConfig(Plugin plugin) {
		CONFIG_FILE = new File(plugin.getDataFolder(), "config.yml");
		CONFIG_HEADER = "Spawn Configuration";
		
		CONFIG_HEADER += "\nDon't touch at Spawns, but add your world name to 'WorldToEnable' !";
	}
	
	public HashMap<String, Location> Spawns = new HashMap<String, Location>();
	public String WorldToEnable = "world";
}
