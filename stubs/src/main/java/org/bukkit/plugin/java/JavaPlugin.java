// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;
import lombok.*;
import org.bukkit.Server;

public abstract class JavaPlugin {
    /**
     * Bukkit has no public setter for this.
     */
    @Getter
    @Setter
    private Server server;

    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }

    public void onEnable() {
    }
}
