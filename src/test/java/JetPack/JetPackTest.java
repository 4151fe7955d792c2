/*
 * Runs the plugin end to end on the stub server and checks what it prints. Before each test the
 * config file is deleted, output is redirected into a buffer, a fresh CraftServer enables the
 * plugin, and Steve joins. run sends console lines and returns their output, edit rewrites the
 * saved config, and wear puts a chestplate with a given Fuel tag on Steve.
 */
package JetPack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JetPackTest
{
	/**
	 * The printed form of one jetpack item, with its colour codes translated; the fuel percentage
	 * follows.
	 */
	private static final String NAME = "1 DIAMOND_CHESTPLATE §6JetPack §7[§7Fuel: §8";
	private static final String STILL = "velocity 0.0,0.0,0.0, fall distance 0.0\n";
	private final Path config = Paths.get("plugins/JetPack/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private CraftServer server;
	private Player steve;

	@BeforeEach
	void enable() throws Exception
	{
		Files.deleteIfExists(config);
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new CraftServer();
		run("join Steve");
		steve = Bukkit.getPlayerExact("Steve");
	}

	private String run(String... lines) throws Exception
	{
		// The buffer is cleared first, so the result holds only these lines' output and not the
		// join or earlier commands.
		out.reset();
		for (String line : lines)
			server.dispatch(line);
		return out.toString("UTF-8");
	}

	private void edit(String from, String to) throws Exception
	{
		// The config must already be on disk, because enabling writes it; otherwise readAllBytes
		// throws.
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace(from, to).getBytes("UTF-8"));
	}

	private void wear(String fuel)
	{
		steve.getInventory().setChestplate(ItemStackUtils.applyNBTTags(ItemStackUtils.getItem(Material.DIAMOND_CHESTPLATE, 1, 0, ""), "{JetPackOwner:\"a\",Fuel:\"" + fuel + "\"}"));
	}

	@Test
	void enablingWritesEveryDefault() throws Exception
	{
		assertEquals("Prefix: '&7[&cJetPack&7] '\nMessages:\n  ItemName: '&6JetPack &7[&7Fuel: &8%percentage%&7]'\nValues:\n  PercentageDelay: 10\n  JetPackSpeed: 0.3\n  MaxFuelPercentage: 100.0\n  FurnaceRecipe: true\n  RecipePercentageUpdate: 5.0\n  CoolDown: 0\n  SoundEnabled: true\n  EffectEnabled: true\n  Sound: BLOCK_FURNACE_FIRE_CRACKLE\n  Effect: MOBSPAWNER_FLAMES\n", new String(Files.readAllBytes(config), "UTF-8"));
		assertEquals("§7/jetpack give <player> <amount> §8| §9Give JetPack's\n§7/jetpack reload §8| §9Reload the configuration\n", run("jetpack"));
	}

	@Test
	void giveFillsTheInventoryAndDropsTheRest() throws Exception
	{
		// Sent as Steve, whom the stub denies every permission; the empty first slot checked below
		// shows that nothing was given.
		server.dispatchCommand(steve, "jetpack give Steve 1");
		assertEquals("§7[§cJetPack§7] §ex §7is not a valid number\n§7[§cJetPack§7] §eBob §7is not online!\n", run("jetpack give Steve x", "jetpack give Bob 1"));
		assertNull(steve.getInventory().getItem(0));
		// Thirty-seven chestplates, one per slot, fill all 36 slots, and the last one is dropped
		// where Steve stands.
		assertTrue(run("jetpack give Steve 37").startsWith("Dropped " + NAME + "100%§7] at 0.0,64.0,0.0\n"));
		assertEquals(NAME + "100%§7]", steve.getInventory().getItem(35).toString());
		// The stub parser keeps the tag as Gson JSON, hence the quoted key.
		assertTrue(ItemStackUtils.getNBTTags(steve.getInventory().getItem(35)).contains("\"Fuel\":\"100.0\""));
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception
	{
		edit("&cJetPack", "&cJets");
		assertTrue(run("jetpack reload").endsWith("§7[§cJets§7] §aReloading complete.\n"));
	}

	@Test
	void sprintTogglesFlightWithFuelAndAfterTheCoolDown() throws Exception
	{
		edit("CoolDown: 0", "CoolDown: 60000");
		steve.setFallDistance(3);
		wear("0.0");
		// With Fuel 0.0 the sprint leaves Steve still, and his fall distance stays at 3.0.
		assertTrue(run("jetpack reload", "sprint Steve", "tick", "info Steve").endsWith("velocity 0.0,0.0,0.0, fall distance 3.0\n"));
		wear("100.0");
		// JetPackSpeed 0.3 times the look direction at pitch -30, (-0.0, 0.5, 0.866), gives this
		// velocity; the fall distance resets.
		assertTrue(run("sprint Steve", "tick", "info Steve").endsWith("velocity -0.0,0.14999999999999997,0.2598076211353316, fall distance 0.0\n"));
		steve.setVelocity(new Vector(0, 0, 0));
		// Within the 60000 CoolDown, two more toggles leave Steve still.
		assertTrue(run("sprint Steve", "sprint Steve", "tick", "info Steve").endsWith(STILL));
	}

	@Test
	void flightBurnsFuelUntilItRunsOut() throws Exception
	{
		wear("0.2");
		assertTrue(run("sprint Steve", "tick 9", "info Steve").contains("chestplate 1 DIAMOND_CHESTPLATE null"));
		// Ten ticks burn 0.1 of the 0.2 fuel, and only now does the item get its name.
		assertTrue(run("tick", "info Steve").contains(NAME + "0.1%"));
		run("tick 10");
		steve.setVelocity(new Vector(0, 0, 0));
		assertTrue(run("tick 10", "info Steve").endsWith(NAME + "0.0%§7], first slot null, " + STILL));
	}

	@Test
	void smeltingRefuelsUpToTheMaximum() throws Exception
	{
		wear("92.0");
		// RecipePercentageUpdate 5.0 takes 92 to 97; the next smelt would reach 102 and is capped
		// at MaxFuelPercentage 100.
		assertEquals("Smelted " + NAME + "97%§7]\n", run("smelt Steve"));
		assertEquals("Smelted " + NAME + "100%§7]\n", run("smelt Steve"));
		assertTrue(run("smelt Steve").endsWith("was cancelled\n"));
		steve.getInventory().setChestplate(ItemStackUtils.getItem(Material.DIAMOND_CHESTPLATE, 1, 0, ""));
		assertTrue(run("smelt Steve").endsWith("was cancelled\n"));
	}
}
