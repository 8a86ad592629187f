// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static CommandSender getConsoleSender() { return server.console; }
    /**
     * Reads the max-players system property (default 20), not server settings.
     */
    public static int getMaxPlayers() { return Integer.getInteger("max-players", 20); }
    public static Collection<? extends Player> getOnlinePlayers() { return server.players.values(); }
    public static String getServerName() { return System.getProperty("server-name", "Unknown Server"); }
}
