// Stand-in for Bukkit's Command: a command known by name
package org.bukkit.command;

public interface Command {
	String getName();
}
