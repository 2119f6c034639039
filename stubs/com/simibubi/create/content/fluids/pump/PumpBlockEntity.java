// Stand-in for Create's mechanical pump block entity.
package com.simibubi.create.content.fluids.pump;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class PumpBlockEntity extends KineticBlockEntity {
    public PumpBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Nullable
    public Direction getPumpedDirection() {
        Direction facing = getBlockState().getValue(DirectionalKineticBlock.FACING);
        return getSpeed() == 0 ? null : getSpeed() > 0 ? facing : facing.getOpposite();
    }

    public float getPressure() {
        return Math.abs(getSpeed());
    }
}
