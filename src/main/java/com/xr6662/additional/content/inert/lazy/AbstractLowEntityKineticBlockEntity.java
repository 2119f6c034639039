/*
 * Stores, for each lazy kinetic block entity, the other chain members as offsets from its own
 * position, and uses them to carry Create's rotation propagation past plain neighbours. markDirty
 * queues positions per server level. onTick runs on the server post-tick event and drains the
 * queue in up to 16 rounds, and each round's finalizeConnections may queue more. When a block's
 * walked chain differs from its stored one, it detaches, stores the new list, re-marks every old
 * and new member and reattaches.
 */
package com.xr6662.additional.content.inert.lazy;

import com.simibubi.create.content.kinetics.RotationPropagator;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.transmission.SplitShaftBlockEntity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.createmod.catnip.data.Iterate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the lazy kinetic block entities. A block whose links change is marked dirty; after the server tick
 * it walks its chain and hands rotation straight across to every other member.
 */
public abstract class AbstractLowEntityKineticBlockEntity extends SplitShaftBlockEntity {

  /**
   * Identity keys give each Level object its own queue. The LinkedHashSet drops repeated positions
   * and keeps insertion order.
   */
  private static final Map<Level, Set<BlockPos>> DIRTY = new IdentityHashMap<>();
  /**
   * Caps how many drain rounds one tick runs. Positions still queued after the last round wait for
   * the next tick.
   */
  private static final int MAX_ROUNDS = 16;

  /** The other members of this block's chain, relative to this block. */
  @Nullable
  protected List<BlockPos> connections;

  public AbstractLowEntityKineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    super(type, pos, state);
  }

  public static void markDirty(@Nullable Level level, BlockPos pos) {
    // A null level and client levels are ignored, so only the server queues work.
    if (level == null || level.isClientSide)
      return;
    DIRTY.computeIfAbsent(level, l -> new LinkedHashSet<>()).add(pos);
  }

  public static void onTick(ServerTickEvent.Post event) {
    for (int round = 0; round < MAX_ROUNDS && !DIRTY.isEmpty(); round++) {
      // The queue is copied and cleared before work starts. markDirty calls made while finalizing
      // therefore land in DIRTY for the next round instead of changing the map being iterated.
      Map<Level, Set<BlockPos>> batch = new IdentityHashMap<>(DIRTY);
      DIRTY.clear();
      batch.forEach((level, positions) -> positions.forEach(pos -> {
        // A position whose block entity is gone or of another type is skipped.
        if (level.getBlockEntity(pos) instanceof AbstractLowEntityKineticBlockEntity be)
          be.finalizeConnections();
      }));
    }
  }

  protected boolean detachOnConnectionChange() {
    return true;
  }

  protected void onLazyConnectionsFinalized() {
  }

  public void onCalNeighbourChanged() {
    markDirty(level, worldPosition);
  }

  protected void finalizeConnections() {
    if (level == null || level.isClientSide)
      return;
    List<BlockPos> found = walkChain();
    // A null list counts as an empty chain. If the first walk also finds no members, nothing
    // changes and connections stays null.
    List<BlockPos> previous = connections == null ? List.of() : connections;
    if (!found.equals(previous)) {
      // Detaching first takes this block out of its network before the link list changes.
      // Reattaching afterwards lets propagation run with the new list.
      boolean detach = detachOnConnectionChange();
      if (detach)
        detachKinetics();
      connections = found;
      // Members that left or joined see a different chain too
      Set<BlockPos> members = new LinkedHashSet<>(previous);
      members.addAll(found);
      // The marking settles once each re-marked member walks the same chain it already stores,
      // since an unchanged list marks no one.
      members.forEach(rel -> markDirty(level, worldPosition.offset(rel)));
      if (detach)
        attachKinetics();
    }
    // A source that is no longer linked to this block cannot drive it
    if (hasSource() && !(level.getBlockEntity(source) instanceof KineticBlockEntity sourceBE
      && RotationPropagator.isConnected(sourceBE, this)))
      removeSource();
    onLazyConnectionsFinalized();
  }

  /**
   * Walks breadth-first from this block across links reported by isLinkedToward. Each reached lazy
   * block entity is recorded as an offset from this block, and seen starts with this block so it
   * is never listed. A polled position without a lazy block is not expanded.
   */
  private List<BlockPos> walkChain() {
    List<BlockPos> found = new ArrayList<>();
    Set<BlockPos> seen = new LinkedHashSet<>(List.of(worldPosition));
    ArrayDeque<BlockPos> queue = new ArrayDeque<>(seen);
    while (!queue.isEmpty()) {
      BlockPos pos = queue.poll();
      BlockState state = level.getBlockState(pos);
      if (!(state.getBlock() instanceof AbstractLowEntityKineticBlock<?> block))
        continue;
      for (Direction direction : Iterate.directions) {
        BlockPos other = pos.relative(direction);
        if (!block.isLinkedToward(state, direction) || !seen.add(other))
          continue;
        if (CalCompat.isCalLowEntityBlock(level.getBlockState(other).getBlock()))
          CalCompat.setCalCollar(level, other, direction.getOpposite(), true);
        if (level.getBlockEntity(other) instanceof AbstractLowEntityKineticBlockEntity) {
          // Only neighbours holding a lazy block entity are stored and queued for further walking.
          found.add(other.subtract(worldPosition));
          queue.add(other);
        }
      }
    }
    return found;
  }

  @Override
  public List<BlockPos> addPropagationLocations(IRotate block, BlockState state, List<BlockPos> neighbours) {
    super.addPropagationLocations(block, state, neighbours);
    // Each chain member becomes an extra propagation target, on top of those the superclass adds,
    // so Create's propagator reaches members that are not adjacent.
    if (connections != null)
      connections.forEach(rel -> neighbours.add(worldPosition.offset(rel)));
    return neighbours;
  }

  @Override
  public float propagateRotationTo(KineticBlockEntity target, BlockState stateFrom, BlockState stateTo, BlockPos diff,
    boolean connectedViaAxes, boolean connectedViaCogs) {
    // A target whose offset is not in the chain list gets 0 from this override, and the superclass
    // is not asked.
    if (connections == null || !connections.contains(diff))
      return 0;
    // Members of one chain turn together
    return target instanceof AbstractLowEntityKineticBlockEntity ? 1 : CalCompat.shaftSpeedRatio(this, target);
  }

}
