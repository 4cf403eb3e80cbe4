/*
 * Lets arrows pierce glass: when an arrow hits any listed glass block or pane, the handler cancels
 * the hit, plays break sound and particles, and breaks the block. One tick later it spawns a
 * replacement arrow just past the block's center. The new arrow moves in the same direction at 85%
 * of the speed, takes over the old arrow's properties, and the old arrow is then removed. The exit
 * point comes from computeExitLocation, which works from the block center and the arrow's
 * direction.
 */
package com.norbenia.penetratingarrow;

import java.util.Set;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;

public class ArrowGlassListener implements Listener {

    /**
     * Holds plain glass, tinted glass, and all sixteen stained glass blocks and panes; a hit on
     * any other block is left to the game's normal arrow handling.
     */
    private static final Set<Material> GLASS_TYPES = Set.of(
        Material.GLASS,
        Material.WHITE_STAINED_GLASS,
        Material.ORANGE_STAINED_GLASS,
        Material.MAGENTA_STAINED_GLASS,
        Material.LIGHT_BLUE_STAINED_GLASS,
        Material.YELLOW_STAINED_GLASS,
        Material.LIME_STAINED_GLASS,
        Material.PINK_STAINED_GLASS,
        Material.GRAY_STAINED_GLASS,
        Material.LIGHT_GRAY_STAINED_GLASS,
        Material.CYAN_STAINED_GLASS,
        Material.PURPLE_STAINED_GLASS,
        Material.BLUE_STAINED_GLASS,
        Material.BROWN_STAINED_GLASS,
        Material.GREEN_STAINED_GLASS,
        Material.RED_STAINED_GLASS,
        Material.BLACK_STAINED_GLASS,
        Material.GLASS_PANE,
        Material.WHITE_STAINED_GLASS_PANE,
        Material.ORANGE_STAINED_GLASS_PANE,
        Material.MAGENTA_STAINED_GLASS_PANE,
        Material.LIGHT_BLUE_STAINED_GLASS_PANE,
        Material.YELLOW_STAINED_GLASS_PANE,
        Material.LIME_STAINED_GLASS_PANE,
        Material.PINK_STAINED_GLASS_PANE,
        Material.GRAY_STAINED_GLASS_PANE,
        Material.LIGHT_GRAY_STAINED_GLASS_PANE,
        Material.CYAN_STAINED_GLASS_PANE,
        Material.PURPLE_STAINED_GLASS_PANE,
        Material.BLUE_STAINED_GLASS_PANE,
        Material.BROWN_STAINED_GLASS_PANE,
        Material.GREEN_STAINED_GLASS_PANE,
        Material.RED_STAINED_GLASS_PANE,
        Material.BLACK_STAINED_GLASS_PANE,
        Material.TINTED_GLASS
    );

    /**
     * Applied once for each glass block passed through. A speed of 2.0 becomes 2.0 × 0.85 = 1.7,
     * and a second pane in a row makes it about 1.445.
     */
    private static final double SPEED_LOSS = 0.15; // 15% speed reduction

    /**
     * Kept only so the handler can schedule the delayed respawn task.
     */
    private final PenetratingArrow plugin;

    public ArrowGlassListener(PenetratingArrow plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onArrowHitGlass(ProjectileHitEvent event) {
        // Only entities of type ARROW pass, which also makes the cast to Arrow below hold.
        if (event.getEntityType() != EntityType.ARROW) return;
        Block hitBlock = event.getHitBlock();
        if (hitBlock == null) return;
        if (!GLASS_TYPES.contains(hitBlock.getType())) return;

        Arrow oldArrow = (Arrow) event.getEntity();
        Vector velocity = oldArrow.getVelocity();
        BlockFace face = event.getHitBlockFace();

        // Cancel the default hit behaviour
        event.setCancelled(true);

        // Effects
        Location blockCenter = hitBlock.getLocation().add(0.5, 0.5, 0.5);
        hitBlock.getWorld().playSound(blockCenter, Sound.BLOCK_GLASS_BREAK, 1f, 1f);
        hitBlock.getWorld().spawnParticle(
            Particle.BLOCK,
            blockCenter,
            30,
            0.3, 0.3, 0.3, 0.05,
            hitBlock.getBlockData()
        );
        hitBlock.getWorld().spawnParticle(
            Particle.DUST,
            blockCenter,
            15,
            0.4, 0.4, 0.4, 0.02,
            new Particle.DustOptions(Color.fromRGB(200, 230, 255), 0.8f)
        );

        // Removing the block clears the path, so the replacement arrow is not spawned inside solid
        // glass.
        hitBlock.breakNaturally();

        // Compute where the arrow exits from the block
        Location spawnLoc = computeExitLocation(blockCenter, velocity, face);

        // Reduced speed vector
        Vector reduced = velocity.multiply(1 - SPEED_LOSS);

        // Spawn a new arrow next tick
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            // spawnArrow takes direction and speed separately, so the reduced vector is split into
            // a unit direction and its length. For example, (3, 0, 0) reduced to (2.55, 0, 0)
            // gives direction (1, 0, 0) at speed 2.55. A spread of 0 keeps the arrow on the same
            // line.
            Arrow newArrow = oldArrow.getWorld().spawnArrow(
                spawnLoc,
                reduced.clone().normalize(),
                (float) reduced.length(),
                0.0f
            );
            // Carries over the shooter, damage, fire, knockback, crit and pickup state, so the hit
            // still counts as the same shot.
            newArrow.setShooter(oldArrow.getShooter());
            newArrow.setDamage(oldArrow.getDamage());
            newArrow.setFireTicks(oldArrow.getFireTicks());
            newArrow.setKnockbackStrength(oldArrow.getKnockbackStrength());
            newArrow.setCritical(oldArrow.isCritical());
            newArrow.setPickupStatus(oldArrow.getPickupStatus());

            // The old arrow is removed only after its values have been copied, because the copying
            // reads them from it.
            oldArrow.remove();
        }, 1L);
    }

    /**
     * Computes a spawn point on the other side of the block,
     * by moving from the center along the arrow's velocity
     * 0.6 blocks, so the new arrow spawns just beyond the glass.
     */
    private Location computeExitLocation(Location blockCenter,
                                         Vector velocity,
                                         BlockFace face) {
        // Both branches give the same point: the center plus 0.6 blocks along the unit direction.
        // For example, center (10.5, 64.5, 3.5) moving along +X gives (11.1, 64.5, 3.5), 0.1
        // blocks past the far face.
        if (face == null) {
            return blockCenter.clone().add(velocity.clone().normalize().multiply(0.6));
        }

        Vector dir = velocity.clone().normalize();

        return blockCenter.clone().add(dir.getX() * 0.60, dir.getY() * 0.60, dir.getZ() * 0.60);
    }
}
