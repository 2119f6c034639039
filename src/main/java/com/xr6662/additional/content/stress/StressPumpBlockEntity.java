/*
 * Block entity for the redstone-switched stress pump. On each server tick it copies the neighbour
 * signal into the POWERED state property; on a change it asks its network to recompute capacity.
 * StressAmplifiers reads isPowered to decide whether the pump doubles stress on its boosted side.
 * The static helpers and collectBoostedSide only forward to StressAmplifiers. The goggle tooltip
 * shows the on or off state and the network capacity.
 */
package com.xr6662.additional.content.stress;

import com.simibubi.create.content.kinetics.KineticNetwork;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.utility.CreateLang;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class StressPumpBlockEntity extends KineticBlockEntity {

    public StressPumpBlockEntity(BlockEntityType<?> typeIn, BlockPos pos, BlockState state) {
        super(typeIn, pos, state);
    }

    /**
     * The server reads the live neighbour signal, which is correct even before syncPowerState
     * writes it; the client has only the synced POWERED property. Any other block, or a state
     * without POWERED, reads as off.
     */
    public boolean isPowered() {
        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof StressPumpBlock)
                || !state.hasProperty(StressPumpBlock.POWERED))
            return false;
        if (level != null && !level.isClientSide)
            return level.hasNeighborSignal(worldPosition);
        return state.getValue(StressPumpBlock.POWERED);
    }

    @Override
    public void tick() {
        super.tick();
        // Polls every tick, after the base kinetic tick.
        syncPowerState();
    }

    private void syncPowerState() {
        if (level == null || level.isClientSide)
            return;

        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof StressPumpBlock)
                || !state.hasProperty(StressPumpBlock.POWERED))
            return;

        boolean signal = level.hasNeighborSignal(worldPosition);
        // The block is rewritten only when the stored flag differs from the signal.
        if (state.getValue(StressPumpBlock.POWERED) == signal)
            return;

        // UPDATE_CLIENTS sends the new state to clients, where isPowered reads it. The capacity
        // refresh that follows lets the network recount with the pump switched.
        level.setBlock(worldPosition, state.setValue(StressPumpBlock.POWERED, signal), Block.UPDATE_CLIENTS);
        refreshNetworkCapacity();
    }

    public Direction getBoostDirection() {
        return StressAmplifiers.boostDirection(getBlockState());
    }

    public Set<KineticBlockEntity> collectBoostedSide() {
        return StressAmplifiers.collectBoostedSide(this);
    }

    public static boolean hasPoweredPump(KineticNetwork network) {
        // Also true for a network whose only amplifier is a Creative Stress Pump.
        return StressAmplifiers.needsCustomCapacity(network);
    }

    /**
     * True only for factors above 1, so a source covered only by a creative pump set to ×1 reports
     * false.
     */
    public static boolean isOnBoostedSide(KineticNetwork network, KineticBlockEntity source) {
        return StressAmplifiers.multiplierFor(network, source) > 1f;
    }

    public void refreshNetworkCapacity() {
        if (level == null || level.isClientSide || !hasNetwork())
            return;
        getOrCreateNetwork().updateCapacity();
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        if (isPowered())
            CreateLang.builder()
                    .add(Component.translatable("create_additional.stress_pump.active")
                            .withStyle(ChatFormatting.GOLD))
                    .forGoggles(tooltip);
        else
            CreateLang.builder()
                    .add(Component.translatable("create_additional.stress_pump.inactive")
                            .withStyle(ChatFormatting.DARK_GRAY))
                    .forGoggles(tooltip);

        if (IRotate.StressImpact.isEnabled() && hasNetwork()) {
            CreateLang.number(capacity)
                    .translate("generic.unit.stress")
                    .style(ChatFormatting.AQUA)
                    .space()
                    .add(Component.translatable("create_additional.stress_pump.network_capacity")
                            .withStyle(ChatFormatting.DARK_GRAY))
                    .forGoggles(tooltip);
        }

        return true;
    }
}
