// Stand-in for Bukkit's JavaPlugin: a plug-in with its config.yml, read and written by snakeyaml
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public File configFile;
	FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			// A missing or unreadable file leaves this config empty; Bukkit would also fill in
			// defaults from the jar's config.yml.
			try (InputStream in = new FileInputStream(configFile)) {
				config.putAll(new Yaml().load(in));
			} catch (Exception e) {
			}
		}
		return config;
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try {
			Files.write(configFile.toPath(), new Yaml().dumpAsMap(config).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class FileConfiguration extends LinkedHashMap<String, Object> {
		public String getString(String path) {
			return Objects.toString(get(path), null);
		}

		public void set(String path, Object value) {
			put(path, value);
		}
	}
}
