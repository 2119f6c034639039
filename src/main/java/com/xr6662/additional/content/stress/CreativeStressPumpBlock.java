/*
 * A directional kinetic block for the creative stress pump, whose rotation axis is the axis of its
 * FACING property. It reports a shaft on both faces along that axis and on no other face, so
 * shafts connect only at its two ends. Its block entity comes from the CREATIVE_STRESS_PUMP type.
 */
package com.xr6662.additional.content.stress;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;
import com.xr6662.additional.content.CABlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CreativeStressPumpBlock extends DirectionalKineticBlock implements IBE<CreativeStressPumpBlockEntity> {

    public CreativeStressPumpBlock(Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        return face.getAxis() == getRotationAxis(state);
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.getValue(FACING).getAxis();
    }

    @Override
    public Class<CreativeStressPumpBlockEntity> getBlockEntityClass() {
        return CreativeStressPumpBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CreativeStressPumpBlockEntity> getBlockEntityType() {
        return CABlockEntityTypes.CREATIVE_STRESS_PUMP.get();
    }
}
