// Stands in for Bukkit's YAML configuration, read and written by snakeyaml; a dotted path names nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file)
	{
		try
		{
			// A file with no YAML content loads as null and putAll throws, whereas Bukkit leaves
			// the configuration empty.
			if (file.exists())
				values.putAll(new Yaml().<Map<String, Object>>load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options()
	{
		return this;
	}

	public void copyDefaults(boolean copyDefaults)
	{
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}

	public String getString(String path)
	{
		return Objects.toString(get(path), null);
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path)
	{
		return get(path) instanceof List ? (List<String>) get(path) : new ArrayList<>();
	}

	/**
	 * A missing or non-numeric value throws here, as in getDouble, whereas Bukkit returns 0.
	 */
	public int getInt(String path)
	{
		return ((Number) get(path)).intValue();
	}

	public double getDouble(String path)
	{
		return ((Number) get(path)).doubleValue();
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public void save(File file)
	{
		if (copyDefaults)
			for (Map.Entry<String, Object> entry : defaults.entrySet())
				if (find(entry.getKey()) == null)
					set(entry.getKey(), entry.getValue());
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try
		{
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), new Yaml(options).dump(values).getBytes(StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path)
	{
		Object value = find(path);
		return value == null ? defaults.get(path) : value;
	}

	private Object find(String path)
	{
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value)
	{
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		section.put(keys[keys.length - 1], value);
	}
}
