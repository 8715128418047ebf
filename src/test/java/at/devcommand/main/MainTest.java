/*
 * Runs the stub server once before all the tests. It writes a config.yml and feeds eight console
 * lines as standard input. While Bukkit.main replays them, standard output is captured; afterwards
 * the console is restored and the config is reread. The tests only inspect that shared output and
 * file.
 */
package at.devcommand.main;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
	static String out, config;

	@BeforeClass
	public static void run() throws Exception {
		Path file = Paths.get("plugins/DevWartung/config.yml");
		Files.createDirectories(file.getParent());
		Files.write(file, "Prefix: '[W] '\nMotd: Wartung\nOnMessage: ''\n".getBytes());
		System.setIn(new ByteArrayInputStream("devwartung\ndevwartung an\nwhitelist add Ann\njoin ann\njoin Bob\nping\ndevwartung aus\njoin Bob\n".getBytes()));
		PrintStream console = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		Bukkit.main(null);
		System.setOut(console);
		out = bytes.toString();
		config = new String(Files.readAllBytes(file));
	}

	@Test
	public void startUp() {
		// Expects the plugin to append the two keys missing from the written file, each as an
		// empty string.
		assertEquals("Prefix: '[W] '\nMotd: Wartung\nOnMessage: ''\nOffMessage: ''\nKickMessage: ''\n", config);
		assertTrue(out.startsWith("[W]  Du musst noch die On Message setzen\n"));
	}

	@Test
	public void command() {
		assertTrue(out.contains("/devwartung an|aus\n[W]  §aDu hast den Wartungs-Modus aktiviert!\n"));
		assertTrue(out.contains("[W]  §4Du hast den Wartungs-Modus deaktiviert!\nBob joined\n"));
	}

	@Test
	public void login() {
		// The stub's whitelist ignores case, so 'join ann' matches 'whitelist add Ann'; Bob, not
		// whitelisted, is kicked.
		assertTrue(out.contains("ann joined\nBob kicked: [W]  §eServer ist im WartungsModus!\n"));
	}

	@Test
	public void ping() {
		assertTrue(out.contains("MOTD: Wartung, max players: 0\n"));
	}
}
