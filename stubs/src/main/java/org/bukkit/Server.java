// Stand-in for the Bukkit server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;

public class Server {
    final Map<String, Player> players = new HashMap<>();
    final CommandSender console = new Sender("CONSOLE");
    private final List<Listener> listeners = new ArrayList<>();
    private final StringBuilder out = new StringBuilder();
    private final JavaPlugin plugin;

    public Server(File folder) throws Exception {
        Bukkit.server = this;
        PluginDescriptionFile description = new PluginDescriptionFile();
        description.load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getString("main", null)).newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getString("name", null)));
        plugin.onEnable();
    }

    /**
     * Returns the server itself, not a separate plugin manager as in Bukkit.
     */
    public Server getPluginManager() { return this; }
    /**
     * The plugin argument is ignored; Bukkit ties each listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public String run(String line) throws Exception {
        String[] w = line.split(" ");
        Player player = players.get(w.length > 1 ? w[1] : "");
        if (w[0].equals("ping")) {
            ServerListPingEvent ping = call(new ServerListPingEvent(System.getProperty("motd", "A Minecraft Server"), Bukkit.getMaxPlayers()));
            print(ping.getMotd() + "\n" + players.size() + "/" + ping.getMaxPlayers());
        } else if (w[0].equals("join")) {
            players.put(w[1], player = new Sender(w[1]));
            print(call(new PlayerJoinEvent(player)).getJoinMessage());
        } else if (w[0].equals("quit") && player != null) {
            print(call(new PlayerQuitEvent(player)).getQuitMessage());
            players.remove(w[1]);
        } else if (w[0].equals("stop")) {
            plugin.onDisable();
        } else if (!w[0].equals("as") || player != null) {
            int at = w[0].equals("as") ? 2 : 0;
            Command command = plugin.getCommand(w[at]);
            if (command != null) command.getExecutor().onCommand(at > 0 ? player : console, command, w[at], Arrays.copyOfRange(w, at + 1, w.length));
        }
        String text = out.toString();
        out.setLength(0);
        return text;
    }

    private <T> T call(T event) throws Exception {
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
            // Calls every annotated method whose first parameter accepts the event, ignoring the
            // priority and ignoreCancelled handling that Bukkit applies.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
        }
        return event;
    }

    private void print(String message) { if (message != null) out.append(message).append('\n'); }

    private class Sender implements Player {
        private final String name;

        Sender(String name) { this.name = name; }
        public void sendMessage(String message) { print(message); }
        /**
         * Only the console has any permission here; Bukkit checks each player's permissions.
         */
        public boolean hasPermission(String permission) { return this == console; }
        public String getName() { return name; }
        public String getDisplayName() { return name; }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        Scanner in = new Scanner(System.in);
        for (String line = ""; ; line = in.hasNextLine() ? in.nextLine() : "stop") {
            try { System.out.print(server.run(line)); } catch (Exception e) { e.printStackTrace(); }
            if (line.equals("stop")) return;
        }
    }
}
