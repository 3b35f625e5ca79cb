/*
 * Runs the Slaps plugin end to end through the console loop in Server.main. Each test writes a
 * config file, feeds lines on standard input and checks what players print to standard output.
 * Player arguments read "Name" or "Name:rights", and each input line is either "Name /command
 * args" or "Name damage CAUSE amount".
 */
package me.waffles.slaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Test;

public class SlapsTest {
    private static final Path CONFIG = Path.of("plugins/Slaps/config.yml");

    /**
     * The config is written before Server.main starts because enabling the plugin reads it; output
     * from the whole run is gathered and decoded as UTF-8.
     */
    private static String run(String config, String players, String lines) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server.main(players.split(" "));
        return out.toString("UTF-8");
    }

    @Test
    public void enableKeepsServerValuesAndAddsMissingKeys() throws Exception {
        // Both zero values stay in the file, the missing strength modifier is appended with 0.5,
        // and the last fall of 4 comes through whole.
        String out = run("Slap-Cooldown: 0\nSlap-Nofall-Time: 0\n", "Alice:slaps.low Bob",
                "Alice /slap Bob\nAlice /slap Bob\nBob damage FALL 4");
        assertTrue(Files.readString(CONFIG).startsWith("Slap-Cooldown: 0\nSlap-Nofall-Time: 0\nSlap-Strength-Modifier: 0.5\n"));
        assertTrue(out.contains("Bob velocity 0.0,1.0,0.0") && out.endsWith("Bob takes 4.0 damage\n"));
        Files.delete(CONFIG);
    }

    @Test
    public void slapBroadcastsAndPushesUp() throws Exception {
        // Damage comes first, then velocity, then the broadcast in the order players were given,
        // Carol before Bob.
        assertEquals("Bob takes 0.0 damage\nBob velocity 0.0,5.0,0.0\n"
                + "Carol < §a[Slaps] Carol SLAPPED Bob!\nBob < §a[Slaps] Carol SLAPPED Bob!\n",
                run("", "Carol:op Bob", "Carol /slap Bob 10"));
    }

    @Test
    public void slapRefusesWrongUse() throws Exception {
        // Expected order: unknown target, self, strength 8 too high for slaps.medium, two
        // malformed commands, a strength 5 slap with its broadcast, then a repeat refused as too
        // much.
        assertTrue(run("", "Alice:slaps.medium Bob",
                "Alice /slap Zed\nAlice /slap Alice\nAlice /slap Bob 8\nAlice /slap\nAlice /slap Bob x\nAlice /slap Bob 5\nAlice /slap Bob").matches(".*not found!\n.*yourself!\n.*that hard!\n(.*Incorrect usage.*\n){2}.*0.0 damage\n.*2.5.*\n(.*Bob hard!\n){2}.*too much!\n"));
    }

    @Test
    public void firstFallAfterSlapIsCushioned() throws Exception {
        // Contact damage of 3 is untouched; only the first fall after the slap drops to 0, and the
        // second fall of 4 is taken in full.
        assertTrue(run("", "Alice:slaps.low Bob",
                "Alice /slap Bob\nBob damage CONTACT 3\nBob damage FALL 4\nBob damage FALL 4\nAlice /slap Bob").contains("Bob takes 3.0 damage\nBob takes 0.0 damage\nBob takes 4.0 damage\nBob takes 0.0 damage\nBob velocity 0.0,1.0"));
    }
}
