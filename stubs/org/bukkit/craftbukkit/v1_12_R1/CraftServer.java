// Stands in for the Minecraft server: it loads the plugin that plugin.yml names and drives it from console lines.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer
{
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<Material, FurnaceRecipe> recipes = new HashMap<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final World world = new World();
	private final JavaPlugin plugin;
	private long ticks;

	@SuppressWarnings("unchecked")
	public CraftServer() throws ReflectiveOperationException
	{
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(new File("plugins", (String) description.get("name")), ((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception
	{
		CraftServer server = new CraftServer();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null; line = console.readLine())
			server.dispatch(line);
		server.plugin.onDisable();
	}

	public void dispatch(String line)
	{
		String[] words = line.trim().split(" +");
		String name = words.length > 1 ? words[1] : "";
		Player player = players.get(name);
		if (words[0].equals("join"))
			players.put(name, new Player(name, new Location(world, 0, 64, 0, 0, -30)));
		else if (words[0].equals("tick"))
			for (int i = name.isEmpty() ? 1 : Integer.parseInt(name); i > 0; i--)
				tick();
		else if (!Arrays.asList("wear", "sprint", "smelt", "info").contains(words[0]))
			dispatchCommand(new CommandSender(), line);
		else if (player == null)
			System.out.println("No player is named " + name);
		else if (words[0].equals("wear"))
		{
			PlayerInventory inventory = player.getInventory();
			ItemStack item = inventory.getItem(0);
			inventory.setItem(0, inventory.getChestplate());
			inventory.setChestplate(item);
		}
		else if (words[0].equals("sprint"))
			pluginManager.callEvent(new PlayerToggleSprintEvent(player));
		else if (words[0].equals("smelt"))
			smelt(player.getInventory());
		else
			System.out.println(player);
	}

	public void dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.trim().split(" +");
		Command command = plugin.getCommand(words[0]);
		if (command == null)
			sender.sendMessage("Unknown command: " + words[0]);
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private void smelt(PlayerInventory inventory)
	{
		ItemStack item = inventory.getChestplate();
		FurnaceRecipe recipe = item == null ? null : recipes.get(item.getType());
		if (recipe == null)
		{
			System.out.println("Nothing smelts " + item);
			return;
		}
		FurnaceSmeltEvent event = new FurnaceSmeltEvent(new Block(new Furnace(new FurnaceInventory(item))), recipe.getResult());
		pluginManager.callEvent(event);
		if (event.isCancelled())
			System.out.println("Smelting " + item + " was cancelled");
		else
		{
			inventory.setChestplate(event.getResult());
			System.out.println("Smelted " + event.getResult());
		}
	}

	private void tick()
	{
		ticks++;
		for (Map.Entry<Runnable, long[]> task : tasks.entrySet())
			if (task.getValue()[0] <= ticks)
			{
				task.getValue()[0] = ticks + task.getValue()[1];
				task.getKey().run();
			}
	}

	public void runTaskTimer(Runnable task, long delay, long period)
	{
		tasks.put(task, new long[] { ticks + delay, Math.max(1, period) });
	}

	/**
	 * Matches the exact case here, whereas Bukkit's getPlayerExact ignores case.
	 */
	public Player getPlayerExact(String name)
	{
		return players.get(name);
	}

	public boolean addRecipe(FurnaceRecipe recipe)
	{
		recipes.put(recipe.getSource(), recipe);
		return true;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
}
