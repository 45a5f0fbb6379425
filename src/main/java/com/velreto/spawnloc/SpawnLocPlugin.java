/*
 * Sends each player who joins an enabled world to the next stored spawn, in numeric ID order.
 * onEnable loads the config and then registers this class as listener, so joins are only handled
 * once loading succeeded. The join handler and the reset command share the in-memory counter
 * nextSpawnId, which is never written to the config. The spawnloc command edits the Spawns map and
 * saves it after each change.
 */
package com.velreto.spawnloc;

import java.io.PrintStream;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SpawnLocPlugin extends JavaPlugin implements Listener {
	
	public SpawnLocConfig config;
	/**
	 * Starts at 1, the lowest ID that set accepts; each successful join assignment moves it up by
	 * one.
	 */
	public int nextSpawnId = 1;

	@Override
	public void onEnable() {
		this.loadConfig();
	}

	@Override
	public void onDisable() {
		try {
			this.config.save();
			
			this.getServer().getPluginManager().disablePlugin(this);
		}
		catch(InvalidConfigurationException ex) {
			this.getLogger().log(Level.SEVERE, "[" + this.getDescription().getName() + "] " + ex);
			
			this.getServer().getPluginManager().disablePlugin(this);
		}
	}
	
	/**
	 * Loads the configuration.
	 */
	
	public void loadConfig() {
		try {
			// The encoding name can throw, which lands in the catch below and disables the plugin.
			System.setOut(new PrintStream(System.out, true, "utf8"));
			
			config = new SpawnLocConfig(this);
			config.init();
			
			this.getServer().getPluginManager().registerEvents(this, this);
		}
		catch(Exception e) {
			e.printStackTrace();
			
			this.getServer().getPluginManager().disablePlugin(this);
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Case-insensitive substring test: a WorldToEnable of "world_nether" matches a world named
		// "World" as well as "world_nether".
		if(config.WorldToEnable.toUpperCase().contains(e.getPlayer().getWorld().getName().toUpperCase())) {
			// Keys are text, so the counter is turned into a string. If the ID has no location,
			// the counter stays put, and every later joiner gets no teleport until reset or until
			// that ID is set.
			if(config.Spawns.get("" + nextSpawnId) != null) {
				// The teleport runs as a task one tick after the join event instead of inside the
				// handler.
				new TeleportPlayer(e.getPlayer(), config.Spawns.get("" + nextSpawnId)).runTaskLater(this, 1L);
				nextSpawnId++;
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player player = null;
        if(sender instanceof Player) {
            player = (Player) sender;
        }

        if(cmd.getName().equalsIgnoreCase("spawnloc")) {
        	// The console has no world, so it goes straight to the player check below.
        	if(player == null || config.WorldToEnable.toUpperCase().contains(player.getWorld().getName().toUpperCase())) {
        		if(sender instanceof Player) {
        			if(player.hasPermission("spawnloc.use")) {
        				// && binds tighter than ||, so two arguments of any kind pass, and one
        				// argument passes only if it is "reset".
        				if(args.length == 2 || args.length == 1 && args[0].equalsIgnoreCase("reset")) {
        					if(args[0].equalsIgnoreCase("set")) {
        						try {
        							// A non-numeric ID makes parseInt throw, which the catch turns
        							// into the usage message. The map key is the raw text, so "05"
        							// is stored under "05".
        							if(Integer.parseInt(args[1]) >= 1) {
        								config.Spawns.put(args[1], player.getLocation());
        								config.save();
            						
        								sender.sendMessage(ChatColor.GREEN + "Location [" + args[1] + "] has been set to your location !");
        							}
        							else {
        								sender.sendMessage(ChatColor.RED + "Use only a number greater than or equal to 1 !");
        							}
        						}
        						catch(Exception ex) {
        							sender.sendMessage(ChatColor.RED + "Use only /spawnloc set <ID>, /spawnloc remove <ID> or /spawnloc reset.");
        						}
        					}
        					else if(args[0].equalsIgnoreCase("remove")) {
        						try {
        							// The ID goes through parseInt before lookup, so "remove 05"
        							// looks for key "5".
        							if(config.Spawns.get(Integer.parseInt(args[1]) + "") != null) {
        								config.Spawns.remove(Integer.parseInt(args[1]) + "");
        								config.save();
            						
        								sender.sendMessage(ChatColor.GREEN + "Location [" + args[1] + "] has been removed !");
        							}
        							else {
        								sender.sendMessage(ChatColor.RED + "This ID doesn't exist !");
        							}
        						}
        						catch(Exception ex) {
        							sender.sendMessage(ChatColor.RED + "Use only /spawnloc set <ID>, /spawnloc remove <ID> or /spawnloc reset.");
        						}
        					}
        					else if(args[0].equalsIgnoreCase("reset")) {
        						// The next joiner gets spawn "1" again. Stored locations are kept.
        						nextSpawnId = 1;
        						sender.sendMessage(ChatColor.GREEN + "SpawnLoc Players count was successfully reset !");
        					}
        					else {
        						sender.sendMessage(ChatColor.RED + "Use only /spawnloc set <ID>, /spawnloc remove <ID> or /spawnloc reset.");
        					}
        				}
        				else {
        					sender.sendMessage(ChatColor.RED + "Use only /spawnloc set <ID>, /spawnloc remove <ID> or /spawnloc reset.");
        				}
        			}
                    else {
                        sender.sendMessage(ChatColor.RED + "You don't have permission to do this !");
                    }
        		}
        		else {
                    sender.sendMessage(ChatColor.RED + "[" + this.getDescription().getName() + "] " + "You can't do this from the console !");
                }
        	}
        	else {
        		sender.sendMessage(ChatColor.RED + "This plugin is disabled in this world !");
        	}
        }
        // Returning true for every input stops Bukkit from printing the command's usage text.
        return true;
    }
	
	/**
	 * Class that teleports players on the main thread.
	 */
	
	class TeleportPlayer extends BukkitRunnable {
		
		/**
		 * Player and target are fixed when the join event fires and used unchanged when the task
		 * runs.
		 */
		private final Player player;
		private final Location loc;
		
		public TeleportPlayer(Player player, Location loc) {
			this.player = player;
			this.loc = loc;
		}

		@Override
		public void run() {
			player.teleport(loc);
		}
	}
}
