/*
 * Drives jetpack flight using two repeating tasks and two event listeners that share the
 * activeJetPacks and coolDownPlayers collections. A chestplate counts as a jetpack when its NBT
 * tags parse as a JSON object holding JetPackOwner. Toggling sprint adds or removes the player
 * from activeJetPacks, subject to a cooldown. An every-tick task pushes active players along their
 * view, while a slower task lowers the Fuel tag by 0.1 and renames the item. Smelting a jetpack in
 * a furnace produces a new one with more fuel, capped at MaxFuelPercentage.
 */
package JetPack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.util.internal.ThreadLocalRandom;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class JetPackHandler implements Listener {

	/**
	 * Maps each player to the millisecond timestamp before which they cannot reactivate.
	 */
	private Map<Player, Long> coolDownPlayers;
	/**
	 * Players whose jetpack is switched on. toggleJetPack adds them, and toggleJetPack or the
	 * flight task removes them.
	 */
	private List<Player> activeJetPacks;

	public JetPackHandler()
	{
		this.coolDownPlayers = new HashMap<>();
		this.activeJetPacks = new ArrayList<>();

		// The recipe takes a diamond chestplate and outputs one, so furnaces fire
		// FurnaceSmeltEvent for chestplates and jetPackSmelt can replace the result.
		if(Main.getInstance().getConfiguration().getValueBoolean("FurnaceRecipe"))
		{
			ItemStack jetPackItem = ItemStackUtils.getItem(Material.DIAMOND_CHESTPLATE, 1, 0, "");
			FurnaceRecipe furnaceRecipe = new FurnaceRecipe(jetPackItem, Material.DIAMOND_CHESTPLATE);
			Bukkit.addRecipe(furnaceRecipe);
		}

		new BukkitRunnable()
		{
			// The format keeps up to two decimals, so a raw 99.80000000000001 displays as "99.8".
			DecimalFormat decimalFormat = new DecimalFormat("#.##");
			public void run()
			{
				// This fuel-drain loop removes 0.1 per run. With the default PercentageDelay of 10
				// ticks, 100 fuel lasts 1000 runs, which is 10000 ticks or about 500 seconds at 20
				// ticks per second.
				for(int i = 0; i < activeJetPacks.size(); i++)
				{
					Player player = activeJetPacks.get(i);
					if (player.getInventory().getChestplate() != null)
					{
						String nbtTags = ItemStackUtils.getNBTTags(player.getInventory().getChestplate());
						if (nbtTags == null)
							continue;

						JsonElement jsonElement = new JsonParser().parse(nbtTags);
						if (jsonElement != null && jsonElement instanceof JsonObject)
						{
							JsonObject jsonObject = jsonElement.getAsJsonObject();
							if (jsonObject != null)
							{
								JsonElement owner = jsonObject.get("JetPackOwner");

								if (owner == null)
									continue;

								String uuid = owner.getAsString();
								if (uuid != null)
								{
									// A valid owner tag with no Fuel key makes get return null and
									// throws here.
									double percentage = jsonObject.get("Fuel").getAsDouble();
									percentage -= 0.1;
									String converted = decimalFormat.format(percentage);
									// The clamp keeps Fuel at zero, and the flight task removes
									// the player once it reads a value of 0 or less.
									if (percentage <= 0)
									{
										percentage = 0D;
										converted = "0.0";
									}
									// The same UUID is written back, while Fuel is stored with
									// Double's default text, so the stored value can be unrounded
									// even though the name is formatted.
									ItemStack jetPackItem = ItemStackUtils.applyNBTTags(player.getInventory().getChestplate(), "{JetPackOwner:" + '"' + uuid + '"' + ",Fuel:" + '"' + percentage + '"' + "}");
									ItemMeta itemMeta = jetPackItem.getItemMeta();
									itemMeta.setDisplayName(Main.getInstance().getConfiguration().getMessage("ItemName").replace("%percentage%", converted + "%"));
									jetPackItem.setItemMeta(itemMeta);
									player.getInventory().setChestplate(jetPackItem);
								}
							}
						}
					}
				}
			}
		}.runTaskTimer(Main.getInstance(), Main.getInstance().getConfiguration().getValueInteger("PercentageDelay"), Main.getInstance().getConfiguration().getValueInteger("PercentageDelay"));

		// The flight task applies motion and effects only. It stops the jetpack once Fuel is 0 or
		// less, and any chestplate that is missing or not a valid jetpack also removes the player.
		new BukkitRunnable()
		{
			public void run()
			{
				for(int i = 0; i < activeJetPacks.size(); i++)
				{
					Player player = activeJetPacks.get(i);
					if (player.getInventory().getChestplate() != null)
					{
						String nbtTags = ItemStackUtils.getNBTTags(player.getInventory().getChestplate());
						if (nbtTags != null)
						{
							JsonElement jsonElement = new JsonParser().parse(nbtTags);
							if (jsonElement != null)
							{
								if (jsonElement instanceof JsonObject)
								{
									JsonObject jsonObject = jsonElement.getAsJsonObject();
									if (jsonObject != null)
									{
										JsonElement owner = jsonObject.get("JetPackOwner");

										if (owner != null)
										{
											String uuid = owner.getAsString();
											if(uuid != null)
											{
												// Setting the velocity replaces the player's motion
												// with the unit look vector times JetPackSpeed. At
												// the default 0.3 this is 0.3 blocks per tick in the
												// direction they face.
												player.setVelocity(player.getEyeLocation().getDirection().multiply(Main.getInstance().getConfiguration().getValueDouble("JetPackSpeed")));
												Main.getInstance().getEffectHandler().sendEffect(player.getLocation());
												// Resetting fall distance on every run means landing
												// after flight causes no fall damage.
												player.setFallDistance(0.0F);
												if(ThreadLocalRandom.current().nextInt(5) == 1 && Main.getInstance().getConfiguration().getValueBoolean("SoundEnabled"))
												player.playSound(player.getEyeLocation(), Sound.valueOf(Main.getInstance().getConfiguration().getMessage("Sound")), 0.4F, 1F);

												double percentage = jsonObject.get("Fuel").getAsDouble();
												if (percentage <= 0)
													activeJetPacks.remove(player);
											}
										}
										else
											activeJetPacks.remove(player);
									}
									else
										activeJetPacks.remove(player);
								}
								else
									activeJetPacks.remove(player);
							}
							else
								activeJetPacks.remove(player);
						}
						else
							activeJetPacks.remove(player);
					}
					else
						activeJetPacks.remove(player);
				}
			}
		}.runTaskTimer(Main.getInstance(), 0, 0);
	}

	@EventHandler
	public void jetPackSmelt(FurnaceSmeltEvent e)
	{
		// Only furnace block states are handled, and other blocks are ignored.
		if (e.getBlock().getState() instanceof Furnace)
		{
			Furnace furnace = (Furnace) e.getBlock().getState();
			FurnaceInventory furnaceInventory = furnace.getInventory();
			// Every diamond chestplate that is not a valid jetpack is cancelled, so the furnace
			// recipe never turns a plain chestplate into output.
			if (furnaceInventory.getSmelting() != null && furnaceInventory.getSmelting().getType() == Material.DIAMOND_CHESTPLATE)
			{
				String nbtTags = ItemStackUtils.getNBTTags(furnaceInventory.getSmelting());
				if (nbtTags == null) {
					e.setCancelled(true);
					return;
				}
				JsonElement jsonElement = new JsonParser().parse(nbtTags);
				if (jsonElement == null) {
					e.setCancelled(true);
					return;
				}
				if (!(jsonElement instanceof JsonObject)) {
					e.setCancelled(true);
					return;
				}
				JsonObject jsonObject = jsonElement.getAsJsonObject();
				if (jsonObject == null) {
					e.setCancelled(true);
					return;
				}
				JsonElement owner = jsonObject.get("JetPackOwner");
				if(owner == null)
				{
					e.setCancelled(true);
					return;
				}
				String uuid = owner.getAsString();
				if(uuid != null)
				{
					double percentage = jsonObject.get("Fuel").getAsDouble();
					// A jetpack already at exactly MaxFuelPercentage is refused. Below that, Fuel
					// rises by RecipePercentageUpdate and is capped, so 97 + 5 = 102 becomes 100.
					if (percentage == Main.getInstance().getConfiguration().getValueDouble("MaxFuelPercentage"))
					{
						e.setCancelled(true);
						return;
					}
					percentage = percentage + Main.getInstance().getConfiguration().getValueDouble("RecipePercentageUpdate");
					if(percentage > Main.getInstance().getConfiguration().getValueDouble("MaxFuelPercentage"))
						percentage = Main.getInstance().getConfiguration().getValueDouble("MaxFuelPercentage");
					DecimalFormat decimalFormat = new DecimalFormat("#.##");
					ItemStack jetPackItem = ItemStackUtils.getItem(Material.DIAMOND_CHESTPLATE, 1, 0, "");
					// The refuelled item gets a fresh random UUID rather than keeping the input's
					// owner value.
					jetPackItem = ItemStackUtils.applyNBTTags(jetPackItem, "{JetPackOwner:" + '"' +  UUID.randomUUID().toString() + '"' + ",Fuel:" + '"' + percentage + '"' + "}");
					ItemMeta itemMeta = jetPackItem.getItemMeta();
					itemMeta.setDisplayName(Main.getInstance().getConfiguration().getMessage("ItemName").replace("%percentage%", decimalFormat.format(percentage) + "%"));
					jetPackItem.setItemMeta(itemMeta);
					// setResult replaces the recipe's plain chestplate output with the refuelled
					// jetpack.
					e.setResult(jetPackItem);
				}
				else
					e.setCancelled(true);
			}
		}
	}

	/**
	 * The handler does not check whether the player started or stopped sprinting, so each sprint
	 * toggle event flips the jetpack's state. A jetpack with Fuel of 0 or less cannot be switched
	 * on.
	 */
	@EventHandler
	public void toggleJetPack(PlayerToggleSprintEvent e)
	{
		Player player = e.getPlayer();
		if(player.getInventory().getChestplate() != null)
		{
			// Check if item is valid jet pack
			String nbtTags = ItemStackUtils.getNBTTags(player.getInventory().getChestplate());
			if (nbtTags == null)
				return;
			JsonElement jsonElement = new JsonParser().parse(nbtTags);
			if (jsonElement == null)
				return;
			if (!(jsonElement instanceof JsonObject))
				return;
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			if (jsonObject == null)
				return;
			JsonElement owner = jsonObject.get("JetPackOwner");
			if (owner == null)
				return;
			String uuid = owner.getAsString();
			if (uuid != null)
			{
				double percentage = jsonObject.get("Fuel").getAsDouble();
				if (percentage <= 0)
					return;
				if (activeJetPacks.contains(player))
				{
					activeJetPacks.remove(player);
					// Turning off starts the cooldown. With CoolDown at 2000, reactivation is
					// blocked for 2 seconds, and the default of 0 allows it at once.
					coolDownPlayers.put(player, System.currentTimeMillis() + Main.getInstance().getConfiguration().getValueInteger("CoolDown"));
				}
				else
				{
					if (coolDownPlayers.containsKey(player))
					{
						if (System.currentTimeMillis() < coolDownPlayers.get(player))
							return; // Player in cooldown
						// The expired entry is cleared so the map does not keep players who are
						// past their cooldown.
						coolDownPlayers.remove(player);
					}
					activeJetPacks.add(player);
				}
			}
		}
	}
}
