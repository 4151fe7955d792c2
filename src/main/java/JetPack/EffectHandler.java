/*
 * Plays the configured world effect at a location on about one call in five, only while
 * EffectEnabled is true.
 */
package JetPack;

import io.netty.util.internal.ThreadLocalRandom;

import org.bukkit.Effect;
import org.bukkit.Location;

public class EffectHandler {

	public void sendEffect(Location location)
	{
		// 1 in 5 chance
		if(ThreadLocalRandom.current().nextInt(5) == 1 && Main.getInstance().getConfiguration().getValueBoolean("EffectEnabled"))
			location.getWorld().playEffect(location, Effect.valueOf(Main.getInstance().getConfiguration().getMessage("Effect")), 0);
	}
}
