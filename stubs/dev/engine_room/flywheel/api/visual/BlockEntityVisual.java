// Stand-in for Flywheel's BlockEntityVisual: a marker for a block entity's visual.
package dev.engine_room.flywheel.api.visual;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityVisual<T extends BlockEntity> {
}
