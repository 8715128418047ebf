// Stand-in for Bukkit's CommandSender: the server console, an op with every permission
package org.bukkit.command;

public class CommandSender {
	public boolean hasPermission(String permission) {
		// Always true here; Bukkit checks the sender's permissions.
		return true;
	}

	public boolean isOp() {
		return true;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
