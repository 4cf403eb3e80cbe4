// Stand-in for Bukkit's Location: a point, kept as a vector.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Unlike Bukkit's, holds no world, yaw or pitch.
 */
public class Location extends Vector {

    public Location(double x, double y, double z) {
        super(x, y, z);
    }

    public Location add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    public Location add(Vector vector) {
        return add(vector.getX(), vector.getY(), vector.getZ());
    }

    @Override
    public Location clone() {
        return new Location(x, y, z);
    }
}
