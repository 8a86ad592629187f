/*
 * Handles the plugin's command, reloading settings or toggling maintenance on the plugin instance
 * it was given. A sender without permission gets only a refusal; otherwise the first argument is
 * matched case-insensitively, and anything unknown or missing prints the subcommand list.
 */
package cf.r4g3baby;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class RMCommand implements CommandExecutor {
    
    private R4G3MOTD plugin;
    
    public RMCommand(R4G3MOTD plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender.hasPermission("r4g3motd.cmd")){
            if(args.length > 0){
                if(args[0].equalsIgnoreCase("Reload")){
                    sender.sendMessage("§bReloading..");
                    plugin.reloadPlugin();
                    sender.sendMessage("§aReloaded");
                }else if(args[0].equalsIgnoreCase("Maintenance")){
                    // Reports the value returned by the toggle, so it shows the new state, e.g.
                    // true when maintenance was just enabled.
                    sender.sendMessage("§aSetting maintenance mode to §7" + plugin.changeMaintenance() + "§a.");
                }else{
                    sender.sendMessage("§cCommands:");
                    sender.sendMessage("§7/r4g3motd reload");
                    sender.sendMessage("§7/r4g3motd maintenance");
                }
            }else{
                sender.sendMessage("§aPlugin made by SampleDev");
                sender.sendMessage("§7/r4g3motd reload");
                sender.sendMessage("§7/r4g3motd maintenance");
            }
        }else{
            sender.sendMessage("§cNo permission!");
        }
        // Returning true on every path stops Bukkit from printing its own usage text.
        return true;
    }
    
}
