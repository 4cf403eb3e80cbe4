// Stand-in for Bukkit's Vector.
package org.bukkit.util;

import lombok.*;

@Getter
@AllArgsConstructor
public class Vector {
    protected double x;
    protected double y;
    protected double z;

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        return this;
    }

    public Vector normalize() {
        return multiply(1 / length());
    }

    @Override
    public Vector clone() {
        return new Vector(x, y, z);
    }

    /**
     * Bukkit prints x,y,z unrounded; this rounds to two decimals.
     */
    @Override
    public String toString() {
        return String.format("(%.2f, %.2f, %.2f)", x, y, z);
    }
}
