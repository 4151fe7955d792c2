// Stands in for Bukkit's chat colours: only the translation of alternate colour codes.
package org.bukkit;

public enum ChatColor
{
	;

	public static String translateAlternateColorCodes(char altColorChar, String text)
	{
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++)
			if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) > -1)
			{
				chars[i] = '§';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		return new String(chars);
	}
}
