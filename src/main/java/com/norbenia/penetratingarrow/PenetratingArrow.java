/*
 * Registers the glass-piercing arrow listener when the plugin is enabled, then logs a startup
 * message.
 */
package com.norbenia.penetratingarrow;

import org.bukkit.plugin.java.JavaPlugin;

public class PenetratingArrow extends JavaPlugin {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new ArrowGlassListener(this), this);
        getLogger().info("PenetratingArrow enabled!");
    }
}
