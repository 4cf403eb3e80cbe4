// Stand-in for Bukkit's ProjectileHitEvent.
package org.bukkit.event.entity;

import lombok.*;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.EntityType;

@Getter
@Setter
@RequiredArgsConstructor
public class ProjectileHitEvent {
    private final AbstractArrow entity;
    private final Block hitBlock;
    private final BlockFace hitBlockFace;
    private boolean cancelled;

    public EntityType getEntityType() {
        return entity.getType();
    }
}
