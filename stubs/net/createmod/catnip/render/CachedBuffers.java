// Stand-in for Catnip's CachedBuffers.
package net.createmod.catnip.render;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Both overloads return a new blank buffer, whereas Catnip returns the model's cached, rotated
 * buffer.
 */
public class CachedBuffers {
    public static SuperByteBuffer partialFacing(PartialModel partial, BlockState state) {
        return new SuperByteBuffer();
    }

    public static SuperByteBuffer partialFacing(PartialModel partial, BlockState state, Direction facing) {
        return new SuperByteBuffer();
    }
}
