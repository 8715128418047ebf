// Stand-in for Bukkit and a Minecraft server: an example server that runs the plug-in from console lines
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static PluginManager pluginManager = new PluginManager();
	static Map<String, OfflinePlayer> whitelist = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void broadcastMessage(String message) {
		System.out.println(message);
	}

	public static Collection<OfflinePlayer> getWhitelistedPlayers() {
		return whitelist.values();
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return () -> name;
	}

	public static class PluginManager {
		List<Listener> listeners = new ArrayList<>();

		/**
		 * The plugin argument is ignored here, while Bukkit ties each registered listener to its
		 * plugin.
		 */
		public void registerEvents(Listener listener, JavaPlugin plugin) {
			listeners.add(listener);
		}

		/**
		 * Unlike Bukkit, handlers are found by reflection on every call and run in registration
		 * order, with no priorities.
		 */
		public void callEvent(Object event) throws Exception {
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
						method.invoke(listener, event);
		}
	}

	/**
	 * Bukkit itself has no main; here it loads plugin.yml's main class and replays console lines
	 * as whitelist adds, joins, pings and commands.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, Map> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName("" + yml.get("main")).newInstance();
		plugin.configFile = new File("plugins/" + yml.get("name") + "/config.yml");
		plugin.onEnable();
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			String line = console.nextLine();
			String[] words = line.split(" ");
			String name = words[words.length - 1];
			Map command = (Map) yml.get("commands").get(words[0]);
			if (line.startsWith("whitelist add ")) {
				whitelist.put(name, getOfflinePlayer(name));
			} else if (words[0].equals("join")) {
				AsyncPlayerPreLoginEvent event = new AsyncPlayerPreLoginEvent();
				event.name = name;
				pluginManager.callEvent(event);
				System.out.println(name + (event.kickMessage == null ? " joined" : " kicked: " + event.kickMessage));
			} else if (line.equals("ping")) {
				ServerListPingEvent event = new ServerListPingEvent();
				pluginManager.callEvent(event);
				System.out.println("MOTD: " + event.motd + ", max players: " + event.maxPlayers);
			} else if (command != null && !plugin.onCommand(new CommandSender(), () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length))) {
				System.out.println(command.get("usage"));
			}
		}
	}
}
