/*
 * Bukkit plugin that runs a switchable maintenance mode. A command sets an in-memory flag. While
 * the flag is set, the async pre-login handler turns away anyone not on the whitelist, and the
 * server-list ping shows zero max players and a custom motd. Message texts are read from the
 * config once at enable. The flag is not stored, so it starts false on every enable.
 */
package at.devcommand.main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Written only by onCommand and read by both event handlers. onLogin runs on an async
	 * pre-login thread, not the main thread.
	 */
	boolean wartung = false;
	private String motd = null;
	private String prefix = null;
	private String onmessage = null;
	private String offmessage = null;
	private String kicknachricht = null;
	
	 /**
	  * Loads the prefix first because every later notice is built on it. For each key that is
	  * missing or empty, an empty value is written back and saved, a built-in default is used and
	  * a notice is broadcast. The blank value stays in the file, so the default and the notice
	  * return on each enable until the key is filled in.
	  */
	 public void onEnable() {
	        Bukkit.getPluginManager().registerEvents(this, this);
	        this.prefix = this.getConfig().getString("Prefix");
	        if (this.prefix == null || this.prefix.isEmpty()) {
	            this.getConfig().set("Prefix", "");
	            this.saveConfig();
	            this.prefix = "§cDevWartung §8| §c";
	            Bukkit.broadcastMessage(String.valueOf(this.prefix) + " Du kannst nun ein neuen Prefix setzen!");
	        }
	        this.motd = this.getConfig().getString("Motd");
	        if (this.motd == null || this.motd.isEmpty()) {
	            this.getConfig().set("Motd", "");
	            this.saveConfig();
	            this.motd = "Die Motd ist nicht gesetzt!";
	            Bukkit.broadcastMessage(String.valueOf(this.prefix) + " Du musst noch die Motd setzen");
	        }
	        this.onmessage = this.getConfig().getString("OnMessage");
	        if (this.onmessage == null || this.onmessage.isEmpty()) {
	            this.getConfig().set("OnMessage", "");
	            this.saveConfig();
	            this.onmessage = " §aDu hast den Wartungs-Modus aktiviert!";
	            Bukkit.broadcastMessage(String.valueOf(this.prefix) + " Du musst noch die On Message setzen");
	        }
	        this.offmessage = this.getConfig().getString("OffMessage");
	        if (this.offmessage == null || this.offmessage.isEmpty()) {
	            this.getConfig().set("OffMessage", "");
	            this.saveConfig();
	            this.offmessage = " §4Du hast den Wartungs-Modus deaktiviert!";
	            Bukkit.broadcastMessage(String.valueOf(this.prefix) + " Du musst noch die Off Message setzen");
	        }
	        this.kicknachricht = this.getConfig().getString("KickMessage");
	        if (this.kicknachricht == null || this.kicknachricht.isEmpty()) {
	            this.getConfig().set("KickMessage", "");
	            this.saveConfig();
	            this.kicknachricht = " §eServer ist im WartungsModus!";
	            Bukkit.broadcastMessage(String.valueOf(this.prefix) + " Du musst noch die Kick Message setzen");
	        }
	    }
	 
	 @EventHandler
	    public void onLogin(final AsyncPlayerPreLoginEvent event) {
	        if (this.wartung) {
	            // Whitelisted players may still join during maintenance
	            for (final OfflinePlayer player : Bukkit.getWhitelistedPlayers()) {
	                if (player.getName().equalsIgnoreCase(event.getName())) {
	                    return;
	                }
	            }
	            if (!Bukkit.getOfflinePlayer(event.getName()).isWhitelisted()) {
	                // The kick text is the prefix joined directly to the kick message, so spacing
	                // comes from the message's leading space.
	                event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, String.valueOf(this.prefix) + this.kicknachricht);
	            }
	        }
	    }
	 
	 @EventHandler
	    public void onPing(final ServerListPingEvent event) {
	        if (this.wartung) {
	            // Zero max players in the server-list entry; the login check is what actually
	            // blocks players.
	            event.setMaxPlayers(0);
	            event.setMotd(this.motd);
	        }
	    }
	 
	 /**
	  * Returns false, so Bukkit shows the usage text, when the sender has neither the permission
	  * nor op or the argument count is not one. "an" and "aus" match ignoring case, so
	  * "/devwartung AN" enables the mode. Any other single word returns true without changing
	  * anything.
	  */
	 public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
	        if (command.getName().equalsIgnoreCase("devwartung")) {
	            if (!sender.hasPermission("devwartung") && !sender.isOp()) {
	                return false;
	            }
	            if (args.length == 1) {
	                if (args[0].equalsIgnoreCase("an")) {
	                    this.wartung = true;
	                    sender.sendMessage(String.valueOf(this.prefix) + this.onmessage);
	                }
	                if (args[0].equalsIgnoreCase("aus")) {
	                    this.wartung = false;
	                    sender.sendMessage(String.valueOf(this.prefix) + this.offmessage);
	                }
	                return true;
	            }
	            return false;
	        }
	        else {
	            return false;
	        }
	    }

}
