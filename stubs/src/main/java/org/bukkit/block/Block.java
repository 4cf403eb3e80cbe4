// Stand-in for Bukkit's Block; its block data is its material.
package org.bukkit.block;

import lombok.*;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;

@Getter
@AllArgsConstructor
public class Block {
    private final Server world;
    private Material type;
    private final Location location;

    public Location getLocation() {
        return location.clone();
    }

    public Material getBlockData() {
        return type;
    }

    /**
     * Unlike Bukkit, this drops no items.
     */
    public void breakNaturally() {
        type = Material.AIR;
    }
}
