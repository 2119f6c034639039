// Stand-in for Create's ProperWaterloggedBlock.
package com.simibubi.create.foundation.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public interface ProperWaterloggedBlock {
    BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    /**
     * No-ops in this stub, unlike Create, which schedules water ticks and sets WATERLOGGED from
     * the fluid.
     */
    default void updateWater(LevelAccessor level, BlockState state, BlockPos pos) {
    }

    default BlockState withWater(BlockState state, BlockPlaceContext context) {
        return state;
    }
}
