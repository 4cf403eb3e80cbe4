// Stand-in for Bukkit's Particle.
package org.bukkit;

public enum Particle {
    BLOCK, DUST;

    public record DustOptions(Color color, float size) {
    }
}
