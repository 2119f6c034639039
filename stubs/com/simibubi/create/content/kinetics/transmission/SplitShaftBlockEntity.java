// Stand-in for Create's SplitShaftBlockEntity.
package com.simibubi.create.content.kinetics.transmission;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SplitShaftBlockEntity extends KineticBlockEntity {
    public SplitShaftBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public Direction getSourceFacing() {
        BlockPos local = source.subtract(getBlockPos());
        return Direction.getNearest(local.getX(), local.getY(), local.getZ());
    }

    public abstract float getRotationSpeedModifier(Direction face);
}
