// Stand-in for Create's KineticBlock.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class KineticBlock extends Block implements IRotate {
    public KineticBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (level.isClientSide || !(level.getBlockEntity(pos) instanceof KineticBlockEntity kbe))
            return;
        kbe.preventSpeedUpdate = 0;
        if (oldState.getBlock() == state.getBlock() && areStatesKineticallyEquivalent(oldState, state))
            kbe.preventSpeedUpdate = 2;
    }

    protected boolean areStatesKineticallyEquivalent(BlockState oldState, BlockState newState) {
        return oldState.getBlock() == newState.getBlock() && getRotationAxis(newState) == getRotationAxis(oldState);
    }

    @Override
    protected void updateIndirectNeighbourShapes(BlockState state, LevelAccessor level, BlockPos pos, int flags, int recursionLeft) {
        if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof KineticBlockEntity kbe) || kbe.preventSpeedUpdate > 0)
            return;
        kbe.warnOfMovement();
        kbe.clearKineticInformation();
        kbe.updateSpeed = true;
    }
}
