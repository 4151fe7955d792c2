/*
 * Acts as the plugin entry point and holds the shared instance that the other classes reach
 * through getInstance. onEnable sets that instance first, then builds the configuration before
 * registering JetPackHandler, whose constructor reads settings and starts its tasks.
 */
package JetPack;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;
	private Configuration configuration;
	private EffectHandler effectHandler;

	@Override
	public void onEnable()
	{
		instance = this;

		this.effectHandler = new EffectHandler();

		ItemStackUtils.loadUtils();

		reload(false);

		getCommand("jetpack").setExecutor(new Commands());
		Bukkit.getPluginManager().registerEvents(new JetPackHandler(), this);
	}

	@Override

	public void onDisable()
	{

	}

	public static Main getInstance()
	{
		return instance;
	}

	public Configuration getConfiguration()
	{
		return configuration;
	}

	public EffectHandler getEffectHandler()
	{
		return effectHandler;
	}

	public void reload(boolean reload)
	{
		// Reloading replaces only this object. JetPackHandler read PercentageDelay and
		// FurnaceRecipe once at construction, so a reload does not change them.
		configuration = new Configuration(reload);
	}
}
