/*
 * Shared block logic for lazy kinetic blocks. A link counts only when both sides agree, checked
 * through the abstract shouldConnectImpl hook. Subclasses report the link in each direction, a
 * colour and an active state. getShapeWithSides builds the block's shape from a central cube plus
 * one arm for each set bit.
 */
package com.xr6662.additional.content.inert.lazy;

import com.simibubi.create.content.kinetics.base.KineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.createmod.catnip.data.Iterate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the lazy kinetic blocks: blocks that link with their neighbours into one chain.
 */
public abstract class AbstractLowEntityKineticBlock<T extends AbstractLowEntityKineticBlockEntity> extends KineticBlock implements IBE<T> {

  /**
   * The central cube spans pixels 5 to 11 on every axis, and each arm stretches it out to one
   * block face.
   */
  private static final VoxelShape CORE = Block.box(5, 5, 5, 11, 11, 11);

  public AbstractLowEntityKineticBlock(Properties properties) {
    super(properties);
  }

  /**
   * Looks up the neighbour at pos.relative(direction) and passes it to the two-way check.
   */
  public boolean connectsTo(LevelAccessor level, BlockPos pos, BlockState state, Direction direction) {
    BlockPos otherPos = pos.relative(direction);
    return connectsTo(level, pos, state, direction, otherPos, level.getBlockState(otherPos));
  }

  /**
   * Linked when this block accepts the other one and the other one accepts this one back.
   */
  public boolean connectsTo(LevelAccessor level, BlockPos pos, BlockState state, Direction direction, BlockPos otherPos, BlockState otherState) {
    if (!shouldConnectImpl(level, pos, state, direction, otherPos, otherState))
      return false;
    // A neighbour that is not a lazy kinetic block needs only this side's consent. A lazy
    // neighbour is asked too, with the direction reversed and the two positions swapped.
    return !(otherState.getBlock() instanceof AbstractLowEntityKineticBlock<?> other)
      || other.shouldConnectImpl(level, otherPos, otherState, direction.getOpposite(), pos, state);
  }

  protected abstract boolean shouldConnectImpl(LevelAccessor level, BlockPos pos, BlockState state, Direction direction, BlockPos otherPos, BlockState otherState);

  /**
   * walkChain in the block entity follows only the directions for which this returns true.
   */
  public abstract boolean isLinkedToward(BlockState state, Direction direction);

  @Nullable
  public abstract DyeColor getColor(BlockState state);

  public abstract boolean isActive(BlockState state);

  /**
   * A core with an arm reaching out on each side whose bit ({@code 1 << direction.ordinal()}) is set.
   */
  public VoxelShape getShapeWithSides(byte sides) {
    VoxelShape shape = CORE;
    for (Direction direction : Iterate.directions) {
      if ((sides & (1 << direction.ordinal())) == 0)
        continue;
      int x = direction.getStepX(), y = direction.getStepY(), z = direction.getStepZ();
      // For each axis, the arm covers 11..16 for a positive step, 0..5 for a negative step and
      // 5..11 for no step. For example, EAST (x=1) adds box(11,5,5,16,11,11).
      shape = Shapes.or(shape, Block.box(x > 0 ? 11 : x < 0 ? 0 : 5, y > 0 ? 11 : y < 0 ? 0 : 5, z > 0 ? 11 : z < 0 ? 0 : 5,
        x > 0 ? 16 : x < 0 ? 5 : 11, y > 0 ? 16 : y < 0 ? 5 : 11, z > 0 ? 16 : z < 0 ? 5 : 11));
    }
    return shape;
  }

}
