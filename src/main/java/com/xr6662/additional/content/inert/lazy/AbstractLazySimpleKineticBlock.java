/*
 * Defines an abstract axis-aligned kinetic block whose state records whether each axial end links
 * to a compatible neighbour (POSITIVE, NEGATIVE) and whether that linked neighbour is a CAL lazy
 * simple block (EXT_POSITIVE, EXT_NEGATIVE). Placement picks an axis from adjacent shafts or the
 * player's view, then withSides derives the link flags through connectsTo. updateShape recomputes
 * the flags on every neighbour change, marks the block entity dirty on the server when the state
 * changed, and notifies the block entity when a CAL neighbour newly links. A linked end exposes no
 * shaft, and a block linked at both ends reports inactive.
 */
package com.xr6662.additional.content.inert.lazy;

import com.simibubi.create.content.decoration.encasing.EncasableBlock;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.simpleRelays.ICogWheel;
import com.simibubi.create.foundation.block.ProperWaterloggedBlock;

import net.createmod.catnip.data.Iterate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Abstract class for all simple Lazy kinetic blocks.
 */
public abstract class AbstractLazySimpleKineticBlock<T extends AbstractLowEntityKineticBlockEntity> extends AbstractLowEntityKineticBlock<T> implements EncasableBlock {

  public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.AXIS;
  /**
   * True when the end on that side of AXIS is linked to a neighbour, as set by withSides.
   */
  public static final BooleanProperty NEGATIVE = BooleanProperty.create("negative");
  public static final BooleanProperty POSITIVE = BooleanProperty.create("positive");
  /**
   * True only when the matching end is linked and the neighbour there is a CAL lazy simple block.
   */
  public static final BooleanProperty EXT_NEGATIVE = BooleanProperty.create("ext_negative");
  public static final BooleanProperty EXT_POSITIVE = BooleanProperty.create("ext_positive");

  public AbstractLazySimpleKineticBlock(BlockBehaviour.Properties properties) {
    super(properties);
    // Waterlogged defaults to false where the block has it
    BlockState state = defaultBlockState();
    // WATERLOGGED exists only for ProperWaterloggedBlock subclasses (see
    // createBlockStateDefinition), and setValue on an absent property throws, so the check must
    // come first.
    if (state.hasProperty(ProperWaterloggedBlock.WATERLOGGED))
      state = state.setValue(ProperWaterloggedBlock.WATERLOGGED, Boolean.FALSE);

    registerDefaultState(
      state.setValue(AXIS, Direction.Axis.Y)
        .setValue(NEGATIVE, Boolean.FALSE)
        .setValue(POSITIVE, Boolean.FALSE)
        .setValue(EXT_NEGATIVE, false)
        .setValue(EXT_POSITIVE, false)
    );
  }

  @Override
  protected boolean areStatesKineticallyEquivalent(BlockState oldState, BlockState newState) {
    // Simple Lazy states with matching cog size and axis are treated as equivalent,
    // regardless of their side links.
    if (!(oldState.getBlock() instanceof AbstractLazySimpleKineticBlock) ||
      !(newState.getBlock() instanceof AbstractLazySimpleKineticBlock))
      return false;

    if (ICogWheel.isLargeCog(oldState) != ICogWheel.isLargeCog(newState))
      return false;

    if (ICogWheel.isSmallCog(oldState) != ICogWheel.isSmallCog(newState))
      return false;

    // Example: a state that differs only in POSITIVE going from false to true keeps the same cog
    // size and axis, so the result is true.
    if (oldState.hasProperty(AXIS) && newState.hasProperty(AXIS))
      return oldState.getValue(AXIS) == newState.getValue(AXIS);

    return false;
  }

  @Override
  protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    // One bit per Direction ordinal (DOWN 0, UP 1, NORTH 2, SOUTH 3, WEST 4, EAST 5); e.g. axis X
    // with both ends linked sets bits 4 and 5, giving 48.
    byte connectionMap = 0;
    Direction.Axis axis = state.getValue(AXIS);
    if (state.getValue(POSITIVE))
      connectionMap |= 1 << Direction.fromAxisAndDirection(axis, Direction.AxisDirection.POSITIVE)
        .ordinal();
    if (state.getValue(NEGATIVE))
      connectionMap |= 1 << Direction.fromAxisAndDirection(axis, Direction.AxisDirection.NEGATIVE)
        .ordinal();

    return getShapeWithSides(connectionMap);
  }

  @Override
  protected BlockState rotate(BlockState state, Rotation rotation) {
    // Only quarter turns swap X and Z; a half turn or no turn keeps the axis, and Y is unchanged
    // by every horizontal rotation.
    if (rotation != Rotation.CLOCKWISE_90 && rotation != Rotation.COUNTERCLOCKWISE_90)
      return state;
    return switch (state.getValue(AXIS)) {
      case X -> state.setValue(AXIS, Direction.Axis.Z);
      case Z -> state.setValue(AXIS, Direction.Axis.X);
      default -> state;
    };
  }

  /**
   * Returns the given state with all four link flags recomputed from the two neighbours along its
   * axis; off-axis neighbours are never examined.
   */
  public BlockState withSides(LevelAccessor world, BlockPos pos, BlockState state) {
    Direction.Axis axis = state.getValue(AXIS);
    Direction positive = Direction.fromAxisAndDirection(axis, Direction.AxisDirection.POSITIVE);
    Direction negative = positive.getOpposite();

    boolean posLink = connectsTo(world, pos, state, positive);
    boolean negLink = connectsTo(world, pos, state, negative);

    // The EXT flag requires the link too, so a CAL block that sits adjacent but does not connect
    // leaves it false.
    boolean posExt = posLink
      && CalCompat.isCalLazySimpleBlock(world.getBlockState(pos.relative(positive)).getBlock());
    boolean negExt = negLink
      && CalCompat.isCalLazySimpleBlock(world.getBlockState(pos.relative(negative)).getBlock());

    return state
      .setValue(POSITIVE, posLink)
      .setValue(NEGATIVE, negLink)
      .setValue(EXT_POSITIVE, posExt)
      .setValue(EXT_NEGATIVE, negExt);
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    super.createBlockStateDefinition(builder);
    builder.add(AXIS, POSITIVE, NEGATIVE, EXT_POSITIVE, EXT_NEGATIVE);
    // Matches the constructor's hasProperty check: only waterloggable subclasses get the property.
    if (this instanceof ProperWaterloggedBlock)
      builder.add(ProperWaterloggedBlock.WATERLOGGED);
  }

  @Nullable
  public static Direction.Axis getPreferredAxis(BlockPlaceContext context) {
    Direction.Axis preferredAxis = null;
    Level level = context.getLevel();
    BlockPos pos = context.getClickedPos();
    for (Direction side : Iterate.directions) {
      Direction.Axis axis = side.getAxis();
      BlockPos newPos = pos.relative(side);
      BlockState newState = level.getBlockState(newPos);
      Block newBlock = newState.getBlock();
      if (newBlock instanceof IRotate rot) {
        if (rot.hasShaftTowards(level, newPos, newState, side.getOpposite())) {
          if (context.getClickedFace() == side.getOpposite())
            return axis;
          if (preferredAxis != null && preferredAxis != axis) {
            preferredAxis = null;
            break;
          }
          preferredAxis = axis;
        }
      }
    }
    return preferredAxis;
  }

  @Nullable
  protected Direction.Axis getAxisForPlacement(BlockPlaceContext context) {
    return getPreferredAxis(context);
  }

  @Override
  protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor world, BlockPos pos, BlockPos neighborPos) {
    // Water is updated before the link check so the fluid update happens whether or not the state
    // changes.
    if (this instanceof ProperWaterloggedBlock wlb) {
      wlb.updateWater(world, state, pos);
    }

    // Calculate whether this specific face was linked before the blockstate was updated.
    boolean wasLinked = this.isLinkedToward(state, direction);
    BlockState newState = this.withSides(world, pos, state);
    boolean nowLinked = this.isLinkedToward(newState, direction);
    boolean calNeighbour = CalCompat.isCalLowEntityBlock(neighborState.getBlock());

    if (world instanceof ServerLevel serverLevel) {
      // BlockState instances are shared per property combination, so a reference comparison
      // detects any changed property.
      if(newState != state) {
        AbstractLowEntityKineticBlockEntity.markDirty(serverLevel, pos);
      }
      // If this is neighboring a CAL lazy block that became linked to us, call that handler.
      if (calNeighbour && nowLinked && !wasLinked) {
        // Runs only on a false-to-true link transition toward a CAL neighbour; unlinking does not
        // call it.
        withBlockEntityDo(serverLevel, pos, AbstractLowEntityKineticBlockEntity::onCalNeighbourChanged);
      }
    }

    return newState;
  }

  @Override
  public void onPlace(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
    super.onPlace(state, worldIn, pos, oldState, isMoving);
    // Server only; the block entity handler runs on every placement, whatever the neighbours are.
    if (!worldIn.isClientSide)
      withBlockEntityDo(worldIn, pos, AbstractLowEntityKineticBlockEntity::onCalNeighbourChanged);
  }

  @Nullable
  public BlockState getStateForPlacement(BlockPlaceContext context) {
    Direction.Axis preferred = this.getAxisForPlacement(context);
    PlayerSafeShift shift = PlayerSafeShift.of(context);
    BlockState state;

    // Not sneaking with a preferred axis uses it; sneaking with a preferred axis uses the clicked
    // face's axis; no preferred axis uses the look direction. E.g. sneaking on a top face next to
    // an X shaft gives Y.
    if (preferred != null && !shift.shiftDown()) {
      state = defaultBlockState().setValue(AXIS, preferred);
    } else {
      state =
        defaultBlockState().setValue(AXIS, (preferred == null || !shift.shiftDown()) ? context.getNearestLookingDirection()
          .getAxis() : context.getClickedFace()
          .getAxis());
    }

    // Links depend on AXIS, so they are computed only after the axis is fixed.
    state = withSides(context.getLevel(), context.getClickedPos(), state);
    if (this instanceof ProperWaterloggedBlock wlb) {
      state = wlb.withWater(state, context);
    }

    return state;
  }

  // Player shift key check that tolerates a missing player.
  private record PlayerSafeShift(boolean shiftDown) {
    /**
     * A null player, as in placement without a player, counts as not sneaking.
     */
    static PlayerSafeShift of(BlockPlaceContext context) {
      return new PlayerSafeShift(context.getPlayer() != null && context.getPlayer().isShiftKeyDown());
    }
  }

  /**
   * A shaft is exposed only on an axial face whose end is unlinked; e.g. axis X with POSITIVE true
   * gives false for EAST, true for WEST when NEGATIVE is false, and false for NORTH.
   */
  public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
    if (face.getAxis() != state.getValue(AXIS))
      return false;
    if (face.getAxisDirection() == Direction.AxisDirection.POSITIVE)
      return !state.getValue(POSITIVE);
    return !state.getValue(NEGATIVE);
  }

  @Override
  protected boolean shouldConnectImpl(LevelAccessor world, BlockPos pos, BlockState state, Direction direction, BlockPos otherPos, BlockState otherState) {
    // Only the two axial directions can ever connect.
    if (direction.getAxis() != state.getValue(AXIS))
      return false;

    Block other = otherState.getBlock();
    // Two blocks of this family connect when their colours match or either has no colour (null).
    if (other instanceof AbstractLazySimpleKineticBlock<?> lazy) {
      DyeColor color = this.getColor(state);
      DyeColor otherColor = lazy.getColor(otherState);
      return color == null || otherColor == null || color == otherColor;
    }
    // Other low-entity kinetic blocks outside this family never connect; any remaining block
    // connects only if it is a CAL lazy simple block.
    if (other instanceof AbstractLowEntityKineticBlock)
      return false;
    return CalCompat.isCalLazySimpleBlock(other);
  }

  @Override
  public boolean isLinkedToward(BlockState state, Direction direction) {
    // On axial faces this is the inverse of hasShaftTowards; off-axis faces are false in both.
    if (direction.getAxis() != state.getValue(AXIS))
      return false;
    return direction.getAxisDirection() == Direction.AxisDirection.POSITIVE
      ? state.getValue(POSITIVE)
      : state.getValue(NEGATIVE);
  }

  @Override
  public boolean isActive(BlockState state) {
    // False only when both ends are linked, as for a block in the middle of a chain.
    return !state.getValue(NEGATIVE) || !state.getValue(POSITIVE);
  }

  public Direction.Axis getRotationAxis(BlockState state) {
    return state.getValue(AXIS);
  }

}
