package com.velreto.spawnloc;

import java.io.File;
import java.lang.reflect.Field;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the public fields of a subclass in CONFIG_FILE as YAML, each under its field's name.
 */
public class Config {
	
	protected File CONFIG_FILE;
	protected String CONFIG_HEADER;
	
	/**
	 * Loads the fields that the file holds, then saves.
	 */
	public void init() throws Exception {
		if(CONFIG_FILE.exists()) {
			YamlConfiguration yaml = YamlConfiguration.loadConfiguration(CONFIG_FILE);
			
			for(Field field : getClass().getFields()) {
				Object value = yaml.get(field.getName());
				
				if(value instanceof ConfigurationSection) {
					value = ((ConfigurationSection) value).getValues(false);
				}
				if(value != null) {
					field.set(this, value);
				}
			}
		}
		save();
	}
	
	public void save() throws InvalidConfigurationException {
		try {
			YamlConfiguration yaml = new YamlConfiguration();
			yaml.options().header(CONFIG_HEADER);
			
			for(Field field : getClass().getFields()) {
				yaml.set(field.getName(), field.get(this));
			}
			yaml.save(CONFIG_FILE);
		}
		catch(Exception ex) {
			throw new InvalidConfigurationException(ex);
		}
	}
}
