// Stand-in for the Bukkit server: runs the plugin in plugin.yml on typed lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<Listener> listeners = new ArrayList<>();
	private Plugin disabled;

	/**
	 * Returns the server itself, where Bukkit gives a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void disablePlugin(Plugin plugin) {
		if(plugin != disabled) {
			disabled = plugin;
			plugin.onDisable();
		}
	}

	public static void main(String[] args) throws Exception {
		run(System.in, new File("plugins"));
	}

	public static void run(InputStream in, File plugins) throws Exception {
		Server server = new Server();
		Map<String, String> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main")).getConstructor().newInstance();
		plugin.server = server;
		plugin.description = new PluginDescriptionFile(yml.get("name"));
		plugin.dataFolder = new File(plugins, yml.get("name"));
		plugin.onEnable();
		Map<String, CommandSender> senders = new HashMap<>();
		senders.put("console", message -> System.out.println("[console] " + message));
		Scanner scanner = new Scanner(in);
		while(scanner.hasNextLine()) {
			String[] words = scanner.nextLine().trim().split(" +");
			try {
				if(words[0].equals("join")) {
					Player player = new Player(words[1], new Location(new World(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])), words.length > 6 ? words[6] : null);
					senders.put(words[1], player);
					for(Listener listener : server.listeners) {
						for(Method method : listener.getClass().getMethods()) {
							if(method.isAnnotationPresent(EventHandler.class)) {
								// Every @EventHandler method gets the join event whatever its
								// parameter type, unlike Bukkit, which matches handlers by event
								// class.
								method.invoke(listener, new PlayerJoinEvent(player));
							}
						}
					}
				}
				else {
					plugin.onCommand(senders.get(words[0]), new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
				}
			}
			catch(Exception ex) {
				System.out.println("Bad line: " + ex);
			}
		}
		server.disablePlugin(plugin);
	}
}
