// Stand-in for Bukkit's Arrow.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.util.Vector;

/**
 * Bukkit's Arrow is an interface, not constructible.
 */
public class Arrow extends AbstractArrow {

    public Arrow(Server world, Location location, Vector velocity) {
        super(world, EntityType.ARROW, location, velocity);
    }
}
