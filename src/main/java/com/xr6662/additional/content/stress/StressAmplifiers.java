/*
 * Works out how the two pump kinds scale stress on a kinetic network. needsCustomCapacity reports
 * whether any present pump qualifies. multiplierFor returns the largest factor any qualifying pump
 * applies to a given member. A pump's reach comes from collectBoostedSide, a breadth-first walk
 * that starts at the block in front of the pump. The walk follows coupled members of the same
 * network and stops at the pump and at every other amplifier.
 */
package com.xr6662.additional.content.stress;

import com.simibubi.create.content.kinetics.KineticNetwork;
import com.simibubi.create.content.kinetics.RotationPropagator;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.createmod.catnip.data.Iterate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class StressAmplifiers {

    private StressAmplifiers() {
    }

    /**
     * Checks vanilla FACING first, then a pillar AXIS mapped to its positive direction (AXIS X
     * gives EAST), then the directional FACING, and falls back to UP.
     */
    public static Direction boostDirection(BlockState state) {
        if (state.hasProperty(BlockStateProperties.FACING)) {
            return state.getValue(BlockStateProperties.FACING);
        }

        if (state.hasProperty(RotatedPillarKineticBlock.AXIS)) {
            return Direction.get(Direction.AxisDirection.POSITIVE,
                    state.getValue(RotatedPillarKineticBlock.AXIS));
        }

        if (state.hasProperty(DirectionalKineticBlock.FACING)) {
            return state.getValue(DirectionalKineticBlock.FACING);
        }

        return Direction.UP;
    }

    /**
     * True for a present, powered Stress Pump or for any present Creative Stress Pump, whatever
     * its multiplier. Both the entity class and the block class must match.
     */
    public static boolean needsCustomCapacity(KineticNetwork network) {
        for (KineticBlockEntity be : network.members.keySet()) {
            if (!isPresent(be))
                continue;

            if (be instanceof StressPumpBlockEntity pump
                    && pump.getBlockState().getBlock() instanceof StressPumpBlock
                    && pump.isPowered()) {
                return true;
            }

            if (be instanceof CreativeStressPumpBlockEntity
                    && be.getBlockState().getBlock() instanceof CreativeStressPumpBlock) {
                return true;
            }
        }
        return false;
    }

    public static float multiplierFor(KineticNetwork network, KineticBlockEntity source) {
        float mult = 1f;
        // Factors combine by maximum, not product. If a powered pump (2) and a creative pump set
        // to 5 both cover the source, the result is 5. A source outside every boosted side gets 1.
        for (KineticBlockEntity be : network.members.keySet()) {
            if (!isPresent(be))
                continue;

            if (be instanceof StressPumpBlockEntity pump
                    && pump.getBlockState().getBlock() instanceof StressPumpBlock
                    && pump.isPowered()) {
                // A powered Stress Pump doubles the impact on its boosted side.
                if (collectBoostedSide(pump).contains(source))
                    mult = Math.max(mult, 2f);
                continue;
            }

            if (be instanceof CreativeStressPumpBlockEntity creative
                    && creative.getBlockState().getBlock() instanceof CreativeStressPumpBlock) {
                if (collectBoostedSide(creative).contains(source)) {
                    float creativeMult = Mth.clamp(creative.getMultiplier(),
                            CreativeStressPumpBlockEntity.MIN_MULTIPLIER, CreativeStressPumpBlockEntity.MAX_MULTIPLIER);
                    mult = Math.max(mult, creativeMult);
                }
            }
        }
        return mult;
    }

    /**
     * An entity counts only if it has a level and the level still returns this exact instance at
     * its position.
     */
    private static boolean isPresent(KineticBlockEntity be) {
        Level level = be.getLevel();
        return level != null && level.getBlockEntity(be.getBlockPos()) == be;
    }

    /**
     * Returns an empty set if the pump has no level or network, or if the block in front is not
     * kinetic. It is also empty if that block is on another network or is itself an amplifier.
     */
    public static Set<KineticBlockEntity> collectBoostedSide(KineticBlockEntity pump) {
        Set<KineticBlockEntity> result = new HashSet<>();
        Level level = pump.getLevel();
        if (level == null || !pump.hasNetwork())
            return result;

        BlockState state = pump.getBlockState();
        Direction boostDir = boostDirection(state);
        BlockPos worldPosition = pump.getBlockPos();
        // The id is a boxed Long compared with Objects.equals, so a null id compares without
        // unboxing.
        Long networkId = pump.network;

        BlockEntity startBE = level.getBlockEntity(worldPosition.relative(boostDir));
        if (!(startBE instanceof KineticBlockEntity start) || !Objects.equals(start.network, networkId))
            return result;

        // An amplifier right in front blocks this pump's boost entirely.
        if (start != pump && isStressAmplifier(start))
            return result;

        ArrayDeque<KineticBlockEntity> queue = new ArrayDeque<>();
        queue.add(start);
        result.add(start);

        while (!queue.isEmpty()) {
            KineticBlockEntity current = queue.poll();
            // A neighbour joins the walk only if it is kinetic and not an amplifier. It must also
            // be on the same network, not yet visited, and coupled to current.
            for (Direction d : Iterate.directions) {
                BlockPos nextPos = current.getBlockPos().relative(d);
                BlockEntity nextBE = level.getBlockEntity(nextPos);
                if (!(nextBE instanceof KineticBlockEntity next))
                    continue;

                if (next == pump || isStressAmplifier(next))
                    continue;
                if (!Objects.equals(next.network, networkId))
                    continue;
                if (result.contains(next))
                    continue;
                if (!kineticallyCoupled(current, next))
                    continue;

                result.add(next);
                queue.add(next);
            }
        }
        return result;
    }

    /**
     * A link reported from either block's side counts.
     */
    private static boolean kineticallyCoupled(KineticBlockEntity a, KineticBlockEntity b) {
        return RotationPropagator.isConnected(a, b) || RotationPropagator.isConnected(b, a);
    }

    /**
     * Matches pumps of both kinds, whether powered or not, so every pump ends a walk.
     */
    private static boolean isStressAmplifier(KineticBlockEntity be) {
        return be instanceof StressPumpBlockEntity || be instanceof CreativeStressPumpBlockEntity;
    }
}
