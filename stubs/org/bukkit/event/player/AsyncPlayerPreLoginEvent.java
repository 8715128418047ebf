// Stand-in for Bukkit's AsyncPlayerPreLoginEvent: a player's login, which a listener may refuse
package org.bukkit.event.player;

public class AsyncPlayerPreLoginEvent {
	public String name, kickMessage;

	public String getName() {
		return name;
	}

	/**
	 * Ignores the result, unlike Bukkit, which stores it.
	 */
	public void disallow(Result result, String message) {
		kickMessage = message;
	}

	public enum Result {
		KICK_OTHER
	}
}
