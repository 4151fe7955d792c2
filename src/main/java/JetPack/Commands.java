/*
 * Handles the admin-only jetpack command, which prints usage, reloads the configuration, or gives
 * a player diamond chestplates tagged as jetpacks. A given item carries NBT tags with a random
 * JetPackOwner UUID and Fuel set to 100.0, which JetPackHandler later parses to recognise and
 * drain the jetpack. The display name comes from the ItemName message with %percentage% replaced
 * by "100%".
 */
package JetPack;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders without jetpack.admin get no reply, and the method falls through to return
		// false.
		if (cmd.getName().equalsIgnoreCase("jetpack") && sender.hasPermission("jetpack.admin"))
		{
			// The three branches are independent checks, so an argument count other than 0, 1 or
			// 3, or an unknown subcommand, produces no output.
			if(args.length == 0)
			{
				sender.sendMessage("§7/jetpack give <player> <amount> §8| §9Give JetPack's");
				sender.sendMessage("§7/jetpack reload §8| §9Reload the configuration");
			}
			if(args.length == 1 && args[0].equalsIgnoreCase("reload"))
			{
				sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§aReloading the configuration..");
				// Passing true builds a new Configuration that rereads the file without first
				// saving defaults over it.
				Main.getInstance().reload(true);
				sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§aReloading complete.");
			}
			if(args.length == 3 && args[0].equalsIgnoreCase("give"))
			{
				String playerName = args[1];
				String amountValue = args[2];

				int amount;
				try
				{
					// Any non-numeric text, such as "ten", lands in the catch and returns false
					// after the message.
					amount = Integer.parseInt(amountValue);
				}
				catch(Exception e)
				{
					sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e" + amountValue + " §7is not a valid number");
					return false;
				}

				// This finds only online players whose name matches exactly, ignoring case.
				Player player = Bukkit.getPlayerExact(playerName);
				if(player == null)
				{
					sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e" + playerName + " §7is not online!");
					return false;
				}

				ItemStack jetPackItem = ItemStackUtils.getItem(Material.DIAMOND_CHESTPLATE, amount, 0, "");

				// The tag string has the form {JetPackOwner:"<uuid>",Fuel:"100.0"}, and
				// JetPackHandler reads it back as JSON. Fuel is written as a quoted string, and
				// Gson's getAsDouble parses it.
				jetPackItem = ItemStackUtils.applyNBTTags(jetPackItem, "{JetPackOwner:" + '"' +  UUID.randomUUID().toString() + '"' + ",Fuel:" + '"' + 100.0 + '"' + "}");
				ItemMeta itemMeta = jetPackItem.getItemMeta();
				itemMeta.setDisplayName(Main.getInstance().getConfiguration().getMessage("ItemName").replace("%percentage%", "100%"));
				jetPackItem.setItemMeta(itemMeta);

				// addItem returns the stacks that did not fit, and each of those is dropped at the
				// player's location.
				Map<Integer, ItemStack> lostItems = player.getInventory().addItem(jetPackItem);
				if(!lostItems.isEmpty())
				{
					for(ItemStack itemStack : lostItems.values())
						player.getWorld().dropItem(player.getLocation(), itemStack);
				}
				sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e" + playerName + " §7received §6" + amountValue + "x §7( " + Main.getInstance().getConfiguration().getMessage("ItemName").replace("%percentage%", "100%") + " §7)");
			}
		}
		return false;
	}
}
