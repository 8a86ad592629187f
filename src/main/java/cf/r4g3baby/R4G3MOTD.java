/*
 * Bukkit plugin that controls the server-list message and player count, greets joining players and
 * rewrites join and quit broadcasts, all driven by values from its config file. On enable it
 * writes the default config, loads every setting into fields through reloadPlugin, then registers
 * the command and itself as an event listener. The event handlers only read those fields, while
 * reloadPlugin and changeMaintenance rewrite them at runtime. Maintenance mode overrides both the
 * normal MOTD and the fake maximum.
 */
package cf.r4g3baby;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class R4G3MOTD extends JavaPlugin implements Listener{
    
    private List<String> motd, ingameMotd;
    private boolean maintenanceOn;
    private String maintenanceMotd;
    private int maintenanceFakeMax;
    private boolean motdOn;
    /**
     * Index of the next MOTD to show, advanced on each server-list ping and wrapped to zero.
     */
    private int currentMotd;
    private boolean ingameMotdOn, joinAndQuitOn;
    private String joinMsg, quitMsg;
    private boolean fakeMaxOn;
    private int fakeMax;
        
    @Override
    public void onEnable() {
        this.getConfig();
        // Writes the bundled config only when none exists yet, so the load below has a file to
        // read.
        this.saveDefaultConfig();
        // Settings are loaded before listeners are registered, so handlers never see unset lists
        // or messages.
        this.reloadPlugin();
        this.getCommand("R4G3MOTD").setExecutor(new RMCommand(this));
        this.getServer().getPluginManager().registerEvents(this, this);
        Bukkit.getConsoleSender().sendMessage("[R4G3MOTD] Enabled!");
        Bukkit.getConsoleSender().sendMessage("[R4G3MOTD] Version: #" + this.getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("[R4G3MOTD] Author: " + this.getDescription().getAuthors().get(0));
        Bukkit.getConsoleSender().sendMessage("[R4G3MOTD] Website: " + this.getDescription().getWebsite());
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("[R4G3MOTD] Disabled!");
    }
    
    /**
     * Flips maintenance mode and saves it to the config, so a later reload keeps it; returns the
     * new state for the command to report.
     */
    public boolean changeMaintenance(){
        if(maintenanceOn){
            this.getConfig().set("Maintenance.Enabled", false);
            this.saveConfig();
            maintenanceOn = false;
            return false;
        }else{
            this.getConfig().set("Maintenance.Enabled", true);
            this.saveConfig();
            maintenanceOn = true;
            return true;
        }
    }
    
    public void reloadPlugin(){
        this.reloadConfig();
        FileConfiguration config = this.getConfig();
        motd = config.getStringList("Motd.Messages");
        ingameMotd = config.getStringList("IngameMotd.Messages");
        maintenanceOn = config.getBoolean("Maintenance.Enabled", false);
        maintenanceMotd = config.getString("Maintenance.Motd", "&c&lServer under maintenance!%nl%&cBe back in a bit");
        maintenanceFakeMax = config.getInt("Maintenance.FakeMax", 1);
        motdOn = config.getBoolean("Motd.Enabled", false);
        // Restarts the rotation from the first message after each reload.
        currentMotd = 0;
        ingameMotdOn = config.getBoolean("IngameMotd.Enabled", false);
        joinAndQuitOn = config.getBoolean("JoinAndQuit.Enabled", false);
        joinMsg = config.getString("JoinAndQuit.Join", "&7&l[&b&l%player%&7&l] [&a&l+&7&l]");
        quitMsg = config.getString("JoinAndQuit.Quit", "&7&l[&b&l%player%&7&l] [&c&l-&7&l]");
        fakeMaxOn = config.getBoolean("FakeMaxPlayers.Enabled", false);
        // Without a configured value, the fake maximum equals the server's real maximum.
        fakeMax = config.getInt("FakeMaxPlayers.FakeMax",Bukkit.getMaxPlayers());
    }
    
    @EventHandler
    public void onServerListPing(ServerListPingEvent e){
        // Maintenance wins over the rotating MOTD; when both are off the event's MOTD is left
        // unchanged.
        if(motdOn && !maintenanceOn){
            if(motd.size() > 0){
                // Wraps the index, e.g. with three messages pings show entries 0, 1, 2, then the
                // fourth ping finds index 3 and resets to 0.
                if(currentMotd >= motd.size()){
                    currentMotd = 0;
                }
                e.setMotd(replaceVariables(null, motd.get(currentMotd)));
                currentMotd++;
            }
        }else if(maintenanceOn){
            e.setMotd(replaceVariables(null, maintenanceMotd));
        }
        // Same precedence as the MOTD: the maintenance maximum replaces the fake one.
        if(fakeMaxOn && !maintenanceOn){
            e.setMaxPlayers(fakeMax);
        }else if(maintenanceOn){
            e.setMaxPlayers(maintenanceFakeMax);
        }
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        if(ingameMotdOn){
            if(ingameMotd.size() > 0){
                for(String msg : ingameMotd){
                    e.getPlayer().sendMessage(replaceVariables(e.getPlayer(), msg));
                }
            }
        }
        if(joinAndQuitOn){
            e.setJoinMessage(replaceVariables(e.getPlayer(), joinMsg)); 
        }
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e){
        if(joinAndQuitOn){
            e.setQuitMessage(replaceVariables(e.getPlayer(), quitMsg)); 
        }
    }
    
    private String replaceVariables(Player p, String msg){
        // Colour codes are translated before placeholders are filled, so an ampersand in a player
        // name stays literal.
        String newmsg = ChatColor.translateAlternateColorCodes('&', msg);
        newmsg = newmsg.replace("%online%", Bukkit.getOnlinePlayers().size() + "");
        newmsg = newmsg.replace("%maxplayers%", ""+Bukkit.getMaxPlayers());
        // Filled from fakeMax even when the fake maximum is disabled.
        newmsg = newmsg.replace("%fakemaxplayers%", ""+fakeMax);
        newmsg = newmsg.replace("%nl%", "\n");
        newmsg = newmsg.replace("%server%", Bukkit.getServerName());
        // Server-list pings pass null, so player placeholders stay as literal text there.
        if(p != null){
            newmsg = newmsg.replace("%player%", p.getName());
            newmsg = newmsg.replace("%playerdisplayname%", p.getDisplayName());
        }
        return newmsg;
    }
}
