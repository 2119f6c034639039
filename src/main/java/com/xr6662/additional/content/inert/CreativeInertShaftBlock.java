/*
 * Block for the creative inert shaft, oriented by AXIS with POSITIVE and NEGATIVE link flags and
 * backed by CreativeInertKineticBlockEntity. When both ends are linked it uses a thicker connector
 * outline instead of the base shape. It reports a shaft end toward an unlinked face, and toward a
 * linked face only when the neighbour there is not a low-entity kinetic block.
 */
package com.xr6662.additional.content.inert;

import com.xr6662.additional.content.CABlockEntityTypes;
import com.xr6662.additional.content.inert.lazy.AbstractLazySimpleKineticBlock;
import com.xr6662.additional.content.inert.lazy.AbstractLowEntityKineticBlock;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class CreativeInertShaftBlock
        extends AbstractLazySimpleKineticBlock<CreativeInertKineticBlockEntity> {

    public CreativeInertShaftBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    /**
     * Indexed X, Y, Z. Each box is a 10×10 voxel cross-section that spans the full block along its
     * axis.
     */
    public static final VoxelShape[] CONNECTOR_SHAPES = new VoxelShape[] {
            Block.box(0, 3, 3, 16, 13, 13),
            Block.box(3, 0, 3, 13, 16, 13),
            Block.box(3, 3, 0, 13, 13, 16)
    };

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context) {
        Direction.Axis axis = state.getValue(AXIS);

        // Only with both ends linked. One linked end or none falls back to the base shape.
        if (state.getValue(POSITIVE) && state.getValue(NEGATIVE)) {
            return switch (axis) {
                case X -> CONNECTOR_SHAPES[0];
                case Y -> CONNECTOR_SHAPES[1];
                case Z -> CONNECTOR_SHAPES[2];
            };
        }
        return super.getShape(state, reader, pos, context);
    }

    @Override
    @Nullable
    public DyeColor getColor(BlockState state) {
        return null;
    }

    @Override
    public boolean isActive(BlockState state) {
        return true;
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // Faces off the shaft's axis never connect.
        if (face.getAxis() != state.getValue(AXIS)) return false;

        boolean positive = face.getAxisDirection() == Direction.AxisDirection.POSITIVE;
        boolean linked = positive ? state.getValue(POSITIVE) : state.getValue(NEGATIVE);

        // An unlinked end always exposes a shaft. A linked end toward, for example, another
        // low-entity kinetic block does not.
        if (!linked) return true;

        BlockState neighbor = world.getBlockState(pos.relative(face));
        return !(neighbor.getBlock() instanceof AbstractLowEntityKineticBlock);
    }

    @Override
    public Class<CreativeInertKineticBlockEntity> getBlockEntityClass() {
        return CreativeInertKineticBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CreativeInertKineticBlockEntity> getBlockEntityType() {
        // Throws a NullPointerException with this message when the block entity type field is
        // null.
        return Objects.requireNonNull(CABlockEntityTypes.CREATIVE_INERT_KINETIC, "creative inert shaft requires Developer Mode").get();
    }
}
