// Stand-in for Bukkit's AbstractArrow.
package org.bukkit.entity;

import lombok.*;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.util.Vector;

@Getter
@Setter
@RequiredArgsConstructor
@ToString
public class AbstractArrow {
    public enum PickupStatus { DISALLOWED, CREATIVE_ONLY }

    @ToString.Exclude
    private final Server world;
    private final EntityType type;
    private final Location location;
    /**
     * Never changes: no setter and no physics, unlike Bukkit arrows.
     */
    private final Vector velocity;
    private Object shooter;
    private double damage = 2;
    private int fireTicks;
    private int knockbackStrength;
    private boolean critical;
    private PickupStatus pickupStatus = PickupStatus.DISALLOWED;

    public Location getLocation() {
        return location.clone();
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void remove() {
        world.getArrows().remove(this);
    }
}
