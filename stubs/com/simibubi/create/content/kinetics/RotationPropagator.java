// Stand-in for Create's RotationPropagator: passes rotation between connected kinetic block entities.
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.simpleRelays.ICogWheel;
import com.simibubi.create.content.kinetics.transmission.SplitShaftBlockEntity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class RotationPropagator {

    /** Speed ratio from one block entity to another; 0 when they are not connected. */
    public static float getRotationSpeedModifier(KineticBlockEntity from, KineticBlockEntity to) {
        BlockState stateFrom = from.getBlockState();
        BlockState stateTo = to.getBlockState();
        if (!(stateFrom.getBlock() instanceof IRotate defFrom) || !(stateTo.getBlock() instanceof IRotate defTo))
            return 0;
        BlockPos diff = to.getBlockPos().subtract(from.getBlockPos());
        Direction direction = Direction.getNearest(diff.getX(), diff.getY(), diff.getZ());
        boolean adjacent = diff.distManhattan(BlockPos.ZERO) == 1;
        Level level = from.getLevel();
        boolean connectedByAxis = adjacent
                && defFrom.hasShaftTowards(level, from.getBlockPos(), stateFrom, direction)
                && defTo.hasShaftTowards(level, to.getBlockPos(), stateTo, direction.getOpposite());
        boolean connectedByGears = ICogWheel.isSmallCog(stateFrom) && ICogWheel.isSmallCog(stateTo);

        float custom = from.propagateRotationTo(to, stateFrom, stateTo, diff, connectedByAxis, connectedByGears);
        if (custom != 0)
            return custom;
        if (connectedByAxis) {
            float toModifier = axisModifier(to, direction.getOpposite());
            return toModifier == 0 ? 0 : axisModifier(from, direction) / toModifier;
        }

        Direction.Axis axisFrom = defFrom.getRotationAxis(stateFrom);
        Direction.Axis axisTo = defTo.getRotationAxis(stateTo);
        // Differing axes give 0 here, so large cogwheels at right angles never mesh, though Create
        // connects them.
        if (axisFrom != axisTo)
            return 0;
        if (isDiagonal(diff, axisFrom)) {
            if (ICogWheel.isLargeCog(stateFrom) && ICogWheel.isSmallCog(stateTo))
                return -2;
            if (ICogWheel.isSmallCog(stateFrom) && ICogWheel.isLargeCog(stateTo))
                return -.5f;
        }
        if (connectedByGears && adjacent && direction.getAxis() != axisFrom)
            return -1;
        return 0;
    }

    private static boolean isDiagonal(BlockPos diff, Direction.Axis axis) {
        return axis.choose(diff.getX(), diff.getY(), diff.getZ()) == 0
                && Math.abs(diff.getX()) <= 1 && Math.abs(diff.getY()) <= 1 && Math.abs(diff.getZ()) <= 1
                && diff.distManhattan(BlockPos.ZERO) == 2;
    }

    /** A split shaft's modifier counts only where it has or is a source. */
    private static float axisModifier(KineticBlockEntity be, Direction direction) {
        if (!(be.hasSource() || be.isSource()) || !(be instanceof SplitShaftBlockEntity split))
            return 1;
        return split.getRotationSpeedModifier(direction);
    }

    public static boolean isConnected(KineticBlockEntity from, KineticBlockEntity to) {
        return getRotationSpeedModifier(from, to) != 0
                || from.isCustomConnection(to, from.getBlockState(), to.getBlockState());
    }

    private static float getConveyedSpeed(KineticBlockEntity from, KineticBlockEntity to) {
        return from.getTheoreticalSpeed() * getRotationSpeedModifier(from, to);
    }

    private static List<BlockPos> getPotentialNeighbourLocations(KineticBlockEntity be) {
        List<BlockPos> neighbours = new ArrayList<>();
        for (Direction direction : Direction.values())
            neighbours.add(be.getBlockPos().relative(direction));
        BlockState state = be.getBlockState();
        if (state.getBlock() instanceof IRotate block)
            return be.addPropagationLocations(block, state, neighbours);
        return neighbours;
    }

    private static List<KineticBlockEntity> getConnectedNeighbours(KineticBlockEntity be) {
        List<KineticBlockEntity> connected = new ArrayList<>();
        for (BlockPos pos : getPotentialNeighbourLocations(be))
            if (be.getLevel().getBlockEntity(pos) instanceof KineticBlockEntity neighbour && neighbour != be
                    && !connected.contains(neighbour) && isConnected(be, neighbour))
                connected.add(neighbour);
        return connected;
    }

    public static void handleAdded(Level level, BlockPos pos, KineticBlockEntity added) {
        if (level == null || level.isClientSide)
            return;
        propagateNewSource(added);
    }

    public static void handleRemoved(Level level, BlockPos pos, KineticBlockEntity removed) {
        if (level == null || level.isClientSide || removed.getTheoreticalSpeed() == 0)
            return;
        for (BlockPos neighbourPos : getPotentialNeighbourLocations(removed))
            if (level.getBlockEntity(neighbourPos) instanceof KineticBlockEntity neighbour
                    && neighbour.hasSource() && neighbour.source.equals(pos))
                propagateMissingSource(neighbour);
    }

    private static void propagateNewSource(KineticBlockEntity current) {
        for (KineticBlockEntity neighbour : getConnectedNeighbours(current)) {
            float speedOfCurrent = current.getTheoreticalSpeed();
            float speedOfNeighbour = neighbour.getTheoreticalSpeed();
            float newSpeed = getConveyedSpeed(current, neighbour);
            float oppositeSpeed = getConveyedSpeed(neighbour, current);
            if (newSpeed == 0 && oppositeSpeed == 0)
                continue;

            // The neighbour turns faster: it drives this one, and the update goes on from here
            if (Math.abs(oppositeSpeed) > Math.abs(speedOfCurrent)) {
                drive(neighbour, current, oppositeSpeed);
                return;
            }
            // This one turns at least as fast: it drives the neighbour, unless they already share a network
            if (newSpeed != 0 && Math.abs(newSpeed) >= Math.abs(speedOfNeighbour)
                    && !(current.hasNetwork() && Objects.equals(current.network, neighbour.network)))
                drive(current, neighbour, newSpeed);
        }
    }

    private static void drive(KineticBlockEntity source, KineticBlockEntity target, float speed) {
        float previous = target.getTheoreticalSpeed();
        target.setSource(source.getBlockPos());
        target.setSpeed(speed);
        target.onSpeedChanged(previous);
        target.sendData();
        propagateNewSource(target);
    }

    private static void propagateMissingSource(KineticBlockEntity start) {
        Level level = start.getLevel();
        BlockPos missingSource = start.source;
        List<KineticBlockEntity> newSources = new ArrayList<>();
        Deque<BlockPos> frontier = new ArrayDeque<>(List.of(start.getBlockPos()));
        while (!frontier.isEmpty()) {
            BlockPos pos = frontier.poll();
            if (!(level.getBlockEntity(pos) instanceof KineticBlockEntity current))
                continue;
            current.removeSource();
            current.sendData();
            for (KineticBlockEntity neighbour : getConnectedNeighbours(current)) {
                if (neighbour.getBlockPos().equals(missingSource) || !neighbour.hasSource())
                    continue;
                if (!neighbour.source.equals(pos)) {
                    newSources.add(neighbour);
                    continue;
                }
                if (neighbour.isSource())
                    newSources.add(neighbour);
                frontier.add(neighbour.getBlockPos());
            }
        }
        for (KineticBlockEntity newSource : newSources) {
            if (newSource.hasSource() || newSource.isSource()) {
                propagateNewSource(newSource);
                return;
            }
        }
    }
}
