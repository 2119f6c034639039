/*
 * A directional kinetic block for the stress pump that adds a POWERED state, false by default,
 * next to the FACING state from its superclass. The rotation axis follows FACING, and shafts
 * connect on both faces along it. Its block entity comes from the STRESS_PUMP type.
 */
package com.xr6662.additional.content.stress;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;
import com.xr6662.additional.content.CABlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class StressPumpBlock extends DirectionalKineticBlock implements IBE<StressPumpBlockEntity> {

    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    public StressPumpBlock(Properties properties) {
        super(properties);
        // This runs after super has built the state definition, which includes POWERED through the
        // override below, so the property exists when setValue runs.
        registerDefaultState(defaultBlockState().setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // Without this line the block's states would have no POWERED property, and the
        // constructor's setValue(POWERED, false) would fail.
        builder.add(POWERED);
    }

    /** Relays like an encased shaft: a shaft on both ends of its facing axis. */
    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        return face.getAxis() == getRotationAxis(state);
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.getValue(FACING).getAxis();
    }

    @Override
    public Class<StressPumpBlockEntity> getBlockEntityClass() {
        return StressPumpBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends StressPumpBlockEntity> getBlockEntityType() {
        return CABlockEntityTypes.STRESS_PUMP.get();
    }
}
