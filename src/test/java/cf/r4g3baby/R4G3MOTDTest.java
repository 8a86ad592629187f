/*
 * Runs the plugin in the text-driven stub server and compares the exact output of pings, joins,
 * quits and commands.
 */
package cf.r4g3baby;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class R4G3MOTDTest {
    /**
     * Two-line MOTD plus the start of the online/max line; tests append the expected max.
     */
    private static final String FIRST = "§aUnknown Server\n0/20\n0/";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Server start() throws Exception {
        Server server = new Server(dir.getRoot());
        // An empty line matches no command, so this only discards output printed while the plugin
        // was enabling.
        server.run("");
        return server;
    }

    @Test
    public void pingsAndReload() throws Exception {
        Server server = start();
        assertEquals(FIRST + "20\n", server.run("ping"));
        // Consecutive pings alternate between two MOTDs.
        assertEquals("§bHi\n0/20\n", server.run("ping"));
        assertEquals(FIRST + "20\n", server.run("ping"));
        Path config = Paths.get(dir.getRoot() + "/plugins/R4G3MOTD/config.yml");
        // Flips the boolean just before the FakeMax key from false to true; after reload the max
        // shown becomes 100 instead of 20.
        Files.write(config, new String(Files.readAllBytes(config)).replace("false\n  FakeMax", "true\n  FakeMax").getBytes());
        server.run("r4g3motd reload");
        assertEquals(FIRST + "100\n", server.run("ping"));
    }

    @Test
    public void maintenance() throws Exception {
        assertEquals("§aSetting maintenance mode to §7true§a.\n", start().run("r4g3motd maintenance"));
        // A second server on the same folder starts in maintenance, so the first server's toggle
        // was saved to disk.
        Server server = start();
        assertEquals("§c§lServer under maintenance!\n§cBe back in a bit\n0/1\n", server.run("ping"));
        server.run("r4g3motd maintenance");
        assertEquals(FIRST + "20\n", server.run("ping"));
    }

    @Test
    public void joinAndQuit() throws Exception {
        Server server = start();
        assertEquals("§aHi Alex\n§7§l[§b§lAlex§7§l] [§a§l+§7§l]\n", server.run("join Alex"));
        assertEquals("§7§l[§b§lAlex§7§l] [§c§l-§7§l]\n", server.run("quit Alex"));
    }

    @Test
    public void command() throws Exception {
        Server server = start();
        server.run("join Alex");
        // The stub grants permissions only to the console.
        assertEquals("§cNo permission!\n", server.run("as Alex r4g3motd"));
        assertEquals("§cCommands:\n§7/r4g3motd reload\n§7/r4g3motd maintenance\n", server.run("r4g3motd x"));
    }
}
