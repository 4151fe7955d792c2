/*
 * Registers the default config keys, then loads the file and caches its values. Prefix and
 * ItemName are colour-translated, and Sound and Effect names stay raw in one string map, with
 * separate maps for integer, double and boolean values. The other classes read these through
 * getters using short keys such as "CoolDown" rather than full config paths. A new instance
 * replaces the old one on every reload, so cached values change only when the constructor runs
 * again.
 */
package JetPack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;

public class Configuration {

	/**
	 * Holds ItemName (colour-translated), Sound and Effect (raw enum names), keyed by the last
	 * part of their config path.
	 */
	private Map<String, String> messages;
	private Map<String, Integer> valuesInteger;
	private Map<String, Double> valuesDouble;
	private Map<String, Boolean> valuesBoolean;
	private String prefix;

	/**
	 * When reload is false, as on enable, the defaults are written to disk before reading. When it
	 * is true, the save is skipped so the file on disk is not overwritten before reloadConfig
	 * reads it.
	 */
	public Configuration(boolean reload)
	{
		this.messages = new HashMap<>();
		this.valuesInteger = new HashMap<>();
		this.valuesDouble = new HashMap<>();
		this.valuesBoolean = new HashMap<>();

		// copyDefaults makes the defaults added below get written into the file for any key it
		// lacks when saveConfig runs.
		Main.getInstance().getConfig().options().copyDefaults(true);

		Main.getInstance().getConfig().addDefault("Prefix", "&7[&cJetPack&7] ");
		Main.getInstance().getConfig().addDefault("Messages.ItemName", "&6JetPack &7[&7Fuel: &8%percentage%&7]");
		Main.getInstance().getConfig().addDefault("Values.PercentageDelay", 10);
		Main.getInstance().getConfig().addDefault("Values.JetPackSpeed", 0.3);
		Main.getInstance().getConfig().addDefault("Values.MaxFuelPercentage", 100D);
		Main.getInstance().getConfig().addDefault("Values.FurnaceRecipe", true);
		Main.getInstance().getConfig().addDefault("Values.RecipePercentageUpdate", 5D);
		Main.getInstance().getConfig().addDefault("Values.CoolDown", 0);
		Main.getInstance().getConfig().addDefault("Values.SoundEnabled", true);
		Main.getInstance().getConfig().addDefault("Values.EffectEnabled", true);
		Main.getInstance().getConfig().addDefault("Values.Sound", "BLOCK_FURNACE_FIRE_CRACKLE");
		Main.getInstance().getConfig().addDefault("Values.Effect", "MOBSPAWNER_FLAMES");

		if(!reload)
		{
			Main.getInstance().saveConfig();
		}

		Main.getInstance().reloadConfig();

		// translateAlternateColorCodes turns '&' codes into section-sign colours, so
		// "&7[&cJetPack&7] " becomes "§7[§cJetPack§7] ".
		this.prefix = ChatColor.translateAlternateColorCodes('&',  Main.getInstance().getConfig().getString("Prefix"));
		messages.put("ItemName", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ItemName")));
		messages.put("Sound", Main.getInstance().getConfig().getString("Values.Sound"));
		messages.put("Effect", Main.getInstance().getConfig().getString("Values.Effect"));

		List<String> itemLore = new ArrayList<>();
		for(String lore : Main.getInstance().getConfig().getStringList("Messages.ItemLore"))
			itemLore.add(ChatColor.translateAlternateColorCodes('&', lore).replace("%prefix%", prefix));

		// getInt, getDouble and getBoolean return 0, 0.0 or false when a path is absent.
		this.valuesInteger.put("PercentageDelay", Main.getInstance().getConfig().getInt("Values.PercentageDelay"));
		this.valuesInteger.put("CoolDown", Main.getInstance().getConfig().getInt("Values.CoolDown"));
		this.valuesDouble.put("JetPackSpeed", Main.getInstance().getConfig().getDouble("Values.JetPackSpeed"));
		this.valuesDouble.put("RecipePercentageUpdate", Main.getInstance().getConfig().getDouble("Values.RecipePercentageUpdate"));
		this.valuesDouble.put("MaxFuelPercentage", Main.getInstance().getConfig().getDouble("Values.MaxFuelPercentage"));
		this.valuesBoolean.put("FurnaceRecipe", Main.getInstance().getConfig().getBoolean("Values.FurnaceRecipe"));
		this.valuesBoolean.put("SoundEnabled", Main.getInstance().getConfig().getBoolean("Values.SoundEnabled"));
		this.valuesBoolean.put("EffectEnabled", Main.getInstance().getConfig().getBoolean("Values.EffectEnabled"));
	}

	public String getPrefix()
	{
		return prefix;
	}

	/**
	 * An unknown path makes messages.get return null, and the replace call then throws a
	 * NullPointerException.
	 */
	public String getMessage(String path)
	{
		return messages.get(path).replace("%prefix%", prefix);
	}

	public Integer getValueInteger(String path)
	{
		return valuesInteger.get(path);
	}

	public Double getValueDouble(String path)
	{
		return valuesDouble.get(path);
	}

	/**
	 * Unboxing a missing key's null value throws a NullPointerException, unlike the Integer and
	 * Double getters, which return null.
	 */
	public boolean getValueBoolean(String path)
	{
		return valuesBoolean.get(path);
	}
}
