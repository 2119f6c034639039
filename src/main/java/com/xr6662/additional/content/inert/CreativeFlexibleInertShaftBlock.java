/*
 * Block for a creative flexible shaft whose block state holds two flags for each face. SHAFT_FACES
 * marks a face that shows a shaft output, and CONNECTED marks a flexible link to the neighbour on
 * that side. Links are computed on placement and then recomputed one face at a time in
 * updateShape. On the server, updateShape also has the block entity open shafts toward neighbours
 * that are not low-entity blocks, and it pushes the network when a link newly forms.
 * hasShaftTowards reads the block entity's per-face values first, and wrenching an unlinked face
 * cycles it through the block entity's toggleSide.
 */
package com.xr6662.additional.content.inert;

import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.xr6662.additional.content.CABlockEntityTypes;
import com.xr6662.additional.content.inert.lazy.AbstractLowEntityKineticBlock;
import com.xr6662.additional.content.inert.lazy.AbstractLowEntityKineticBlockEntity;
import com.xr6662.additional.content.inert.lazy.CalCompat;

import net.createmod.catnip.data.Iterate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.PushReaction;

import org.jetbrains.annotations.Nullable;

public class CreativeFlexibleInertShaftBlock extends AbstractLowEntityKineticBlock<CreativeFlexibleInertShaftBlockEntity> implements IWrenchable {

    /**
     * Indexed by Direction.ordinal(), so the entries must stay in the order down, up, north,
     * south, west, east to match the declaration order of Direction; hasShaftOutput,
     * withShaftFaces and the block entity all look faces up this way.
     */
    public static final BooleanProperty[] SHAFT_FACES = {
            BlockStateProperties.DOWN, BlockStateProperties.UP,
            BlockStateProperties.NORTH, BlockStateProperties.SOUTH,
            BlockStateProperties.WEST, BlockStateProperties.EAST,
    };
    /**
     * Uses the same ordinal indexing as SHAFT_FACES; each flag records whether connectsTo linked
     * this face to its neighbour.
     */
    public static final BooleanProperty[] CONNECTED = {
            BooleanProperty.create("c_down"), BooleanProperty.create("c_up"),
            BooleanProperty.create("c_north"), BooleanProperty.create("c_south"),
            BooleanProperty.create("c_west"), BooleanProperty.create("c_east"),
    };

    public CreativeFlexibleInertShaftBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Both flag sets start false, so a fresh state has no outputs and no links.
        BlockState defaultState = defaultBlockState();
        for (BooleanProperty face : SHAFT_FACES) {
            defaultState = defaultState.setValue(face, false);
        }
        for (BooleanProperty connection : CONNECTED) {
            defaultState = defaultState.setValue(connection, false);
        }
        registerDefaultState(defaultState);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SHAFT_FACES);
        builder.add(CONNECTED);
    }

    public static boolean hasShaftOutput(BlockState state, Direction face) {
        return state.getValue(SHAFT_FACES[face.ordinal()]);
    }

    public static boolean isConnected(BlockState state, Direction face) {
        return state.getValue(CONNECTED[face.ordinal()]);
    }

    /**
     * Recomputes all six CONNECTED flags from the current neighbours; the updated state is passed
     * along, so each later connectsTo call sees the flags already set for earlier faces.
     */
    public BlockState withConnections(LevelAccessor level, BlockPos pos, BlockState state) {
        for (Direction direction : Iterate.directions) {
            state = state.setValue(
                    CONNECTED[direction.ordinal()],
                    connectsTo(level, pos, state, direction)
            );
        }
        return state;
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // Pistons may push this block but cannot pull it.
        return PushReaction.PUSH_ONLY;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Placement starts with every output closed and only derives links; outputs are opened
        // afterwards by the block entity in onPlace.
        BlockState state = defaultBlockState();
        for (BooleanProperty face : SHAFT_FACES) {
            state = state.setValue(face, false);
        }
        return withConnections(context.getLevel(), context.getClickedPos(), state);
    }

    @Override
    protected BlockState updateShape(
            BlockState state,
            Direction direction,
            BlockState neighborState,
            LevelAccessor level,
            BlockPos pos,
            BlockPos neighborPos
    ) {
        // Only the face toward the changed neighbour is re-evaluated; the old flag is kept so that
        // a false-to-true change can be told apart from a link that already existed.
        boolean wasLinked = isConnected(state, direction);
        boolean linked = connectsTo(level, pos, state, direction, neighborPos, neighborState);
        BlockState newState = state.setValue(CONNECTED[direction.ordinal()], linked);
        // setValue returns the same state instance when the value is unchanged, so this branch
        // runs only when this face's link flipped; the entity is then marked dirty, shafts are
        // reopened, and a newly formed link pushes the network.
        if (level instanceof ServerLevel serverLevel && newState != state) {
            AbstractLowEntityKineticBlockEntity.markDirty(serverLevel, pos);
            withBlockEntityDo(serverLevel, pos, be -> {
                be.openShaftsTowardForeignNeighbors();
                if (linked && !wasLinked) {
                    be.kickNetwork();
                }
            });
        } else if (level instanceof ServerLevel serverLevel
                && CalCompat.isCalLowEntityBlock(neighborState.getBlock())) {
            withBlockEntityDo(serverLevel, pos, be -> {
                be.openShaftsTowardForeignNeighbors();
                if (linked && !wasLinked) {
                    be.kickNetwork();
                }
            });
        }
        return newState;
    }

    @Override
    public void onPlace(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.onPlace(state, worldIn, pos, oldState, isMoving);
        if (!worldIn.isClientSide) {
            // Server only: marks the position dirty, opens shafts toward neighbours that already
            // face this block, then pushes the network once without condition.
            AbstractLowEntityKineticBlockEntity.markDirty(worldIn, pos);
            withBlockEntityDo(worldIn, pos, be -> {
                be.openShaftsTowardForeignNeighbors();
                be.kickNetwork();
            });
        }
    }

    @Override
    protected boolean areStatesKineticallyEquivalent(BlockState oldState, BlockState newState) {
        // Any pair of states counts as equivalent, so the SHAFT_FACES and CONNECTED flips made by
        // setSide, checkSides and updateShape are reported as kinetically equivalent.
        return true;
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // The block entity's sideActive holds the live value; SHAFT_FACES is consulted only when
        // no matching block entity exists at the position.
        if (world.getBlockEntity(pos) instanceof CreativeFlexibleInertShaftBlockEntity be) {
            return be.hasShaftOutput(face);
        }
        return hasShaftOutput(state, face);
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // Always Y, whatever the state.
        return Direction.Axis.Y;
    }

    @Override
    public boolean isLinkedToward(BlockState state, Direction direction) {
        return isConnected(state, direction);
    }

    @Override
    protected boolean shouldConnectImpl(LevelAccessor level, BlockPos pos, BlockState state, Direction direction, BlockPos otherPos, BlockState otherState) {
        Block other = otherState.getBlock();
        // Two of these blocks link when either colour is null or both colours match; getColor here
        // always returns null, so any two of them link.
        if (other instanceof CreativeFlexibleInertShaftBlock flexible) {
            DyeColor color = getColor(state), otherColor = flexible.getColor(otherState);
            return color == null || otherColor == null || color == otherColor;
        }
        // Every other low-entity kinetic block is refused, and any other block links only if
        // CalCompat reports it as a Cal flexible block.
        if (other instanceof AbstractLowEntityKineticBlock) {
            return false;
        }
        return CalCompat.isCalFlexibleBlock(other);
    }

    @Override
    public boolean isActive(BlockState state) {
        return true;
    }

    @Override
    public @Nullable DyeColor getColor(BlockState state) {
        return null;
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        // The client reports success without acting; the toggle happens only on the server.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        Direction face = context.getClickedFace();
        // A linked face cannot be toggled by the wrench, yet SUCCESS is still returned.
        if (isConnected(state, face)) {
            return InteractionResult.SUCCESS;
        }
        BlockPos pos = context.getClickedPos();
        // toggleSide cycles the face from closed to forward to reversed and back to closed.
        withBlockEntityDo(level,pos, be -> be.toggleSide(face));
        return InteractionResult.SUCCESS;
    }

    @Override
    public Class<CreativeFlexibleInertShaftBlockEntity> getBlockEntityClass() {
        return CreativeFlexibleInertShaftBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CreativeFlexibleInertShaftBlockEntity> getBlockEntityType() {
        return CABlockEntityTypes.CREATIVE_INERT_FLEXIBLE.get();
    }

    /**
     * Sets each output flag from one byte per face in ordinal order, treating any non-zero byte as
     * open; for example, sides {0,1,-1,0,0,0} opens up and north. The array must hold at least six
     * entries.
     */
    public static BlockState withShaftFaces(BlockState state, byte[] sides) {
        for (Direction dir : Iterate.directions) {
            state = state.setValue(SHAFT_FACES[dir.ordinal()], sides[dir.ordinal()] != 0);
        }
        return state;
    }

}
