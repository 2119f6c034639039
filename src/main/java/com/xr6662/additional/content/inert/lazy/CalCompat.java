package com.xr6662.additional.content.inert.lazy;

import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.transmission.SplitShaftBlockEntity;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;

/**
 * Compatibility and bridging helpers for interacting with blocks
 * and block entities from the Create: Additional Logistics mod.
 */
public final class CalCompat {

  private CalCompat() {}

  // ---------------------------------------------------------------------
  // Block and block entity type detection
  // ---------------------------------------------------------------------

  /**
   * Returns {@code true} if {@code block} is a Create: Additional Logistics lazy kinetic block,
   * either basic or flexible-style.
   */
  public static boolean isCalLowEntityBlock(Block block) {
    if (block == null)
      return false;
    // Detection goes by class name only, so no CAL type is referenced. A CAL class outside these
    // package fragments is not recognised.
    String name = block.getClass()
      .getName();
    return name.startsWith("dev.khloeleclair.create.additionallogistics.")
      && name.contains(".kinetics.lazy.");
  }

  /**
   * Returns {@code true} if {@code block} is a Create: Additional Logistics lazy kinetic block,
   * basic type only.
   */
  public static boolean isCalLazySimpleBlock(Block block) {
    // Flexible blocks are excluded even when their class also sits under a ".kinetics.lazy."
    // package.
    return isCalLowEntityBlock(block) && !isCalFlexibleBlock(block);
  }

  /**
   * Returns {@code true} if {@code block} is a Create: Additional Logistics flexible block.
   */
  public static boolean isCalFlexibleBlock(Block block) {
    if (block == null) return false;
    String name = block.getClass().getName();
    return name.startsWith("dev.khloeleclair.create.additionallogistics.")
      && name.contains(".flexible.");
  }

  /**
   * Returns {@code true} if {@code be} is a Create: Additional Logistics lazy kinetic block entity.
   */
  public static boolean isCalLowEntity(BlockEntity be) {
    if (be == null)
      return false;
    String name = be.getClass()
      .getName();
    return name.startsWith("dev.khloeleclair.create.additionallogistics.")
      && name.contains(".kinetics.lazy.");
  }

  // ---------------------------------------------------------------------
  // Collar and side manipulation
  // ---------------------------------------------------------------------

  /**
   * Public setter for CAL lazy and flexible blocks by updating their state properties.
   *
   * @param level server level containing the block
   * @param calPos world position of the CAL lazy or flexible block
   * @param shaftDir direction on that block to set
   * @param linked value to assign to the side/end property
   */
  public static void setCalCollar(Level level, BlockPos calPos, Direction shaftDir, boolean linked) {
    // Client-side calls and non-CAL blocks are ignored; only server writes change CAL state.
    if (level == null || level.isClientSide)
      return;
    BlockState calState = level.getBlockState(calPos);
    Block calBlock = calState.getBlock();
    if (!isCalLowEntityBlock(calBlock)) return;

    if (isCalFlexibleBlock(calBlock)) {
      setCalFlexibleSideProp(level, calPos, calState, shaftDir, linked);
      // The side is written first, then ensureCalFlexibleActive reads the state afresh so it sees
      // that write.
      if (linked) {
        // Linking a side of a flexible block also marks it "active".
        ensureCalFlexibleActive(level, calPos);
      }
    } else {
      setCalLazyEndProp(level, calPos, calState, shaftDir, linked);
    }
  }

  /**
   * Ensures that the "active" property of a CAL flexible block is true, if it has one.
   */
  private static void ensureCalFlexibleActive(Level level, BlockPos pos) {
    BlockState calState = level.getBlockState(pos);
    var active = findBooleanProp(calState, "active");
    if (active != null && !calState.getValue(active))
      level.setBlock(pos, calState.setValue(active, true), Block.UPDATE_CLIENTS);
  }

  /**
   * Sets the boolean side property on a CAL flexible block
   * that corresponds to the given {@code shaftDir}.
   * No-op if no matching boolean property exists.
   */
  private static void setCalFlexibleSideProp(Level level, BlockPos calPos, BlockState calState,
                                             Direction shaftDir, boolean linked) {
    // Side properties are named by the direction's serialized name, for example "north" for NORTH.
    BooleanProperty prop = findBooleanProp(calState, shaftDir.getSerializedName());
    if (prop == null || prop.getName().equals("active")) return; // Not a side property.

    boolean current = calState.getValue(prop);
    if (current == linked) return;

    level.setBlock(calPos, calState.setValue(prop, linked), Block.UPDATE_CLIENTS);
  }

  /**
   * Sets the boolean {@code "positive"} or {@code "negative"} property
   * on a CAL lazy simple block that corresponds to the given {@code shaftDir}.
   * No-op if no matching property exists.
   */
  private static void setCalLazyEndProp(Level level, BlockPos calPos, BlockState calState,
                                        Direction shaftDir, boolean linked) {

    // Find axis property
    Property<?> axisProp = null;
    // The axis property is CAL's own object, so it is found by name rather than by reference.
    for (Property<?> p : calState.getProperties()) {
      if (p.getName()
        .equals("axis")) {
        axisProp = p;
        break;
      }
    }
    if (axisProp == null)
      return;

    Object axisValue = calState.getValue(axisProp);
    // If the "axis" value is not a Direction.Axis, the alignment check is skipped and the end is
    // still set.
    if (axisValue instanceof Direction.Axis axis && shaftDir.getAxis() != axis)
      return; // Not aligned to this block axis.

    // Resolve target end property
    String endName = shaftDir.getAxisDirection() == Direction.AxisDirection.POSITIVE
      ? "positive"
      : "negative";

    BooleanProperty endProp = findBooleanProp(calState, endName);
    if (endProp == null)
      return;

    // Skip update if already correct
    if (calState.getValue(endProp) == linked)
      return;

    level.setBlock(calPos, calState.setValue(endProp, linked), Block.UPDATE_CLIENTS);
  }

  /**
   * Searches for a boolean property whose name equals {@code name}.
   */
  @Nullable
  private static BooleanProperty findBooleanProp(BlockState state, String name) {
    for (Property<?> p : state.getProperties()) {
      if (p instanceof BooleanProperty bp && bp.getName()
        .equals(name)) {
        return bp;
      }
    }
    return null;
  }

  /**
   * Attempts to open a side of a CAL flexible block by reflectively calling its
   * {@code setSide(Level, BlockPos, Direction, byte)} method, looked up by name
   * along the block's class hierarchy.
   *
   * @param level server side level
   * @param pos world position of the CAL flexible block
   * @param side side direction to open
   */
  public static void tryOpenFlexibleSide(Level level, BlockPos pos, Direction side) {
    if (level == null || level.isClientSide) return;

    BlockState state = level.getBlockState(pos);
    Block block = state.getBlock();
    if (!isCalFlexibleBlock(block)) return;
    if (block instanceof IRotate rot && rot.hasShaftTowards(level, pos, state, side))
      return; // Side already open, nothing to do.

    Method method = resolveCalFlexibleSetSide(block);
    if (method == null) return;

    try {
      // A reflective failure is dropped here, leaving the side as it was.
      method.invoke(block, level, pos, side, INSERTER);
    } catch (ReflectiveOperationException ignored) {
    }
  }

  private static final byte INSERTER = 1;
  @Nullable
  private static Method calFlexibleSetSide;
  private static boolean calFlexibleSetSideResolved;

  /**
   * Resolves the CAL flexible blocks setSide(Level, BlockPos, Direction, byte) method,
   * walking up the superclass hierarchy until found.
   */
  @Nullable
  private static Method resolveCalFlexibleSetSide(Block block) {
    // Resolution runs once, against the class of the first block passed in. Every later call
    // reuses that result, including null.
    if (calFlexibleSetSideResolved)
      return calFlexibleSetSide;
    calFlexibleSetSideResolved = true;

    Class<?> c = block.getClass();
    while (c != null && c != Block.class) {
      try {
        // getDeclaredMethod sees only methods declared on that exact class, so each superclass is
        // tried in turn, stopping before Block.
        calFlexibleSetSide = c.getDeclaredMethod("setSide", Level.class, BlockPos.class, Direction.class, byte.class);
        calFlexibleSetSide.setAccessible(true);
        return calFlexibleSetSide;
      } catch (NoSuchMethodException ignored) {
        c = c.getSuperclass();
      }
    }
    return null;
  }

  // ---------------------------------------------------------------------
  // Shaft and speed interaction
  // ---------------------------------------------------------------------

  /**
   * Computes the speed ratio between two kinetic block entities across the shaft
   * direction that connects them, by comparing their rotation speed modifiers.
   *
   * @param from kinetic block entity at source position
   * @param to kinetic block entity at destination position
   * @return ratio of the modifier of {@code from} to that of {@code to},
   * or {@code 0f} if either modifier is zero.
   */
  public static float shaftSpeedRatio(KineticBlockEntity from, KineticBlockEntity to) {
    BlockPos delta = to.getBlockPos()
      .subtract(from.getBlockPos());
    // For adjacent positions getNearest gives the exact face. From (0,0,0) to (1,0,0) reads from's
    // modifier toward EAST and to's toward WEST.
    Direction direction = Direction.getNearest(delta.getX(), delta.getY(), delta.getZ());
    float fromModifier = axisModifier(from, direction);
    // A zero modifier on either side yields 0 instead of dividing. Modifiers -1 and 1 give a ratio
    // of -1.
    if (fromModifier == 0)
      return 0f;
    float toModifier = axisModifier(to, direction.getOpposite());
    if (toModifier == 0)
      return 0f;
    return fromModifier / toModifier;
  }

  /**
   * Returns the rotation speed modifier for {@code be} along {@code axisDirection}.
   * Non-split shaft block entities, and split shafts that neither have nor are a source,
   * return 1f.
   */
  private static float axisModifier(KineticBlockEntity be, Direction axisDirection) {
    if (!(be instanceof SplitShaftBlockEntity split))
      return 1f;
    // A split shaft with no source and not a source itself is treated like a plain shaft.
    if (!be.hasSource() && !be.isSource())
      return 1f;
    return split.getRotationSpeedModifier(axisDirection);
  }

  /**
   * Returns {@code true} if blocks at {@code a} and {@code b} are mutually shaft connected
   * in both directions.
   */
  public static boolean mutualShaft(Level level, BlockPos a, BlockState aState, BlockPos b, BlockState bState) {
    Block aBlock = aState.getBlock();
    Block bBlock = bState.getBlock();
    if (!(aBlock instanceof IRotate aRot) || !(bBlock instanceof IRotate bRot))
      return false;

    BlockPos delta = b.subtract(a);
    // For non-adjacent positions this is only the dominant direction of the offset, not a true
    // face.
    Direction direction = Direction.getNearest(delta.getX(), delta.getY(), delta.getZ());

    return aRot.hasShaftTowards(level, a, aState, direction) && bRot.hasShaftTowards(level, b, bState, direction.getOpposite());
  }

  /**
   * If {@code to} is an orthogonal neighbour of {@code from}, returns the direction from
   * {@code from} toward {@code to}; otherwise {@code null}.
   */
  @Nullable
  public static Direction adjacentFace(BlockPos from, BlockPos to) {
    BlockPos delta = to.subtract(from);
    // fromDelta returns null unless the offset is a unit step along one axis, so (0,0,2) gives
    // null.
    return Direction.fromDelta(delta.getX(), delta.getY(), delta.getZ());
  }

}
