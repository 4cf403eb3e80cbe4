/*
 * Drives the plugin named in plugin.yml through the stub server: enable() registers its listeners,
 * callEvent() delivers hand-built hits, and tick() runs whatever they scheduled. A plain arrow
 * that hits glass must cancel the hit and break the glass. It must also record effects and, one
 * tick later, be replaced by an arrow past the block that keeps its settings. All other hits must
 * change nothing.
 */
package com.norbenia.penetratingarrow;

import static org.junit.Assert.*;

import java.util.List;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;
import org.junit.Test;

public class ArrowGlassListenerTest {

    @Test
    public void arrowPiercesGlass() throws Exception {
        // Runs once with a hit face and once without, so piercing must not depend on the face.
        for (BlockFace face : new BlockFace[] {BlockFace.NORTH, null}) {
            Server server = new Server();
            server.enable();
            Block glass = new Block(server, Material.GLASS, new Location(0, 0, 0));
            Arrow arrow = server.spawnArrow(glass.getLocation(), new Vector(1, -1, 2), 1, 0);
            // Each value differs from its default, so the final string proves that every one was
            // carried over.
            arrow.setShooter("archer");
            arrow.setDamage(5);
            arrow.setFireTicks(40);
            arrow.setKnockbackStrength(2);
            arrow.setCritical(true);
            arrow.setPickupStatus(AbstractArrow.PickupStatus.CREATIVE_ONLY);

            assertTrue(server.callEvent(new ProjectileHitEvent(arrow, glass, face)).isCancelled());
            assertEquals(Material.AIR, glass.getType());
            assertEquals("[BLOCK_GLASS_BREAK (0.50, 0.50, 0.50), 30 BLOCK GLASS (0.50, 0.50, 0.50), 15 DUST "
                + "DustOptions[color=Color[red=200, green=230, blue=255], size=0.8] (0.50, 0.50, 0.50)]",
                server.getEffects().toString());
            // The arrow list stays unchanged until tick() runs the scheduled work.
            assertEquals(List.of(arrow), server.getArrows());
            server.tick();
            // Position is (0.5, 0.5, 0.5) plus 0.6 times the unit direction (0.41, -0.41, 0.82);
            // velocity is (1, -1, 2) times 0.85.
            assertEquals("[AbstractArrow(type=ARROW, location=(0.74, 0.26, 0.99), velocity=(0.85, -0.85, 1.70), "
                + "shooter=archer, damage=5.0, fireTicks=40, knockbackStrength=2, critical=true, "
                + "pickupStatus=CREATIVE_ONLY)]", server.getArrows().toString());
        }
    }

    @Test
    public void otherHitsKeepTheNormalHit() throws Exception {
        Server server = new Server();
        server.enable();
        Block stone = new Block(server, Material.STONE, new Location(0, 0, 0));
        Block glass = new Block(server, Material.GLASS, new Location(0, 0, 0));
        Arrow arrow = server.spawnArrow(new Location(0, 0, 0), new Vector(3, 0, 0), 1, 0);
        // Location and velocity are null, so reading either would throw; the listener must skip
        // this arrow before touching them.
        AbstractArrow spectral = new AbstractArrow(server, EntityType.SPECTRAL_ARROW, null, null);
        server.getArrows().add(spectral);

        for (ProjectileHitEvent event : List.of(new ProjectileHitEvent(arrow, stone, BlockFace.WEST),
            new ProjectileHitEvent(spectral, glass, BlockFace.WEST), new ProjectileHitEvent(arrow, null, null))) {
            assertFalse(server.callEvent(event).isCancelled());
        }
        // Ticks so that any work scheduled by these hits would already show in the checks below.
        server.tick();
        assertEquals(List.of(Material.STONE, Material.GLASS), List.of(stone.getType(), glass.getType()));
        assertEquals(List.of(arrow, spectral), server.getArrows());
        assertEquals(List.of(), server.getEffects());
    }
}
