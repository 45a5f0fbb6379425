/*
 * Drives the plugin through scripted sessions and checks what they print. Each input line either
 * joins a player as "join name world x y z" with an optional permission, or has a named sender run
 * a command. run feeds the lines in, captures standard output and strips colour codes. The
 * temporary folder serves as the plugins folder, so a second run in one test sees the files the
 * first run saved.
 */
package com.velreto.spawnloc;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpawnLocPluginTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	// What the stand-in server prints for the lines, without colours.
	private String run(String lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		Server.run(new ByteArrayInputStream(lines.getBytes()), folder.getRoot());
		// Drops each § and the one character after it, so "§aLocation" reads "Location".
		return printed.toString("UTF-8").replaceAll("\u00a7.", "");
	}
	
	@Test
	public void joinersTakeTheSpawnsInTurn() throws Exception {
		// Expects c and d to go to spawns 1 and 2 in turn, e to get none, f to get spawn 1 again
		// after the reset, and "01" to name the same ID as 1.
		assertEquals("[a] Location [1] has been set to your location !\n[b] Location [2] has been set to your location !\n"
				+ "[c] teleported to w 1.0 2.0 3.0\n[d] teleported to w 4.0 5.0 6.0\n"
				+ "[a] SpawnLoc Players count was successfully reset !\n[f] teleported to w 1.0 2.0 3.0\n"
				+ "[a] Location [01] has been removed !\n[a] This ID doesn't exist !\n",
				run("join a w 1 2 3 spawnloc.use\njoin b w 4 5 6 spawnloc.use\na spawnloc set 1\nb spawnloc set 2\njoin c w 0 0 0\n"
						+ "join d w 0 0 0\njoin e w 0 0 0\na spawnloc reset\njoin f w 0 0 0\na spawnloc remove 01\na spawnloc remove 1"));
	}
	
	@Test
	public void refusals() throws Exception {
		assertEquals("[console] [SpawnLoc] You can't do this from the console !\n[b] You don't have permission to do this !\n"
				+ "[l] This plugin is disabled in this world !\n[a] Use only a number greater than or equal to 1 !\n"
				+ "[a] Use only /spawnloc set <ID>, /spawnloc remove <ID> or /spawnloc reset.\n".repeat(3),
				run("join a w 0 0 0 spawnloc.use\njoin b w 0 0 0\njoin l lobby 0 0 0 spawnloc.use\nconsole spawnloc reset\n"
						+ "b spawnloc reset\nl spawnloc reset\na spawnloc set 0\na spawnloc set x\na spawnloc move 1\na spawnloc set"));
	}
	
	@Test
	public void spawnsAndEnabledWorldsLastAcrossRestarts() throws Exception {
		run("join a world 1 2 3 spawnloc.use\na spawnloc set 1");
		Path file = folder.getRoot().toPath().resolve("SpawnLoc/config.yml");
		// Enables lobby in the saved config, so b, joining there after the restart, should reach
		// the spawn set in the first run.
		Files.writeString(file, Files.readString(file).replace("WorldToEnable: world", "WorldToEnable: world,lobby"));
		assertEquals("[b] teleported to world 1.0 2.0 3.0\n", run("join b lobby 0 0 0"));
	}
}
