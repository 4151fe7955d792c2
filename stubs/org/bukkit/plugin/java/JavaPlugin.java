// Stands in for Bukkit's plugin base: its commands, and config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	private final Map<String, Command> commands = new HashMap<>();
	private File configFile;
	private FileConfiguration config;

	public final void init(File dataFolder, Set<String> commandNames)
	{
		configFile = new File(dataFolder, "config.yml");
		for (String name : commandNames)
			commands.put(name, new Command(name));
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
			reloadConfig();
		return config;
	}

	public void saveConfig()
	{
		getConfig().save(configFile);
	}

	/**
	 * Reads only the data folder's file, whereas Bukkit also sets defaults from the plugin jar's
	 * config.yml.
	 */
	public void reloadConfig()
	{
		config = new FileConfiguration(configFile);
	}
}
