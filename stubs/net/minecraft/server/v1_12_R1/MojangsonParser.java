// Stands in for Minecraft's parser of NBT text: Gson reads the text as the tag.
package net.minecraft.server.v1_12_R1;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MojangsonParser
{
	public static JsonObject parse(String text)
	{
		// Gives a Gson JsonObject where Minecraft gives its own NBT compound, so the tag prints as
		// JSON.
		return JsonParser.parseString(text).getAsJsonObject();
	}
}
