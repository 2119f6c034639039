/*
 * Kinetic block entity that holds a player-set whole-number multiplier in a scroll-value
 * behaviour. StressAmplifiers.multiplierFor reads it for members on the pump's boosted side. Each
 * change of the value, and the pump's initialization, asks the network on the server to recompute
 * its capacity, so the new factor takes effect. The nested value box puts the setting panel on the
 * faces off the facing axis and turns it to follow the facing.
 */
package com.xr6662.additional.content.stress;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.utility.CreateLang;

import dev.engine_room.flywheel.lib.transform.TransformStack;

import java.util.List;

import net.createmod.catnip.math.AngleHelper;
import net.createmod.catnip.math.VecHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CreativeStressPumpBlockEntity extends KineticBlockEntity {

    /**
     * Bounds for the multiplier, used for the behaviour's range and for every clamp in
     * getMultiplier and StressAmplifiers.
     */
    public static final int MIN_MULTIPLIER = 1;
    public static final int MAX_MULTIPLIER = 1000;
    public static final int DEFAULT_MULTIPLIER = 2;

    /**
     * Assigned only in addBehaviours, so earlier readers would see null; getMultiplier handles
     * that case.
     */
    public MultiplierScrollValueBehaviour multiplier;

    public CreativeStressPumpBlockEntity(BlockEntityType<?> typeIn, BlockPos pos, BlockState state) {
        super(typeIn, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
        multiplier = new MultiplierScrollValueBehaviour(
                Component.translatable("create_additional.creative_stress_pump.multiplier"),
                this,
                new MultiplierValueBox());
        multiplier.value = DEFAULT_MULTIPLIER;
        // Every value change triggers a capacity recount, so a new factor applies without waiting
        // for another network update.
        multiplier.withCallback(i -> refreshNetworkCapacity());
        behaviours.add(multiplier);
    }

    public float getMultiplier() {
        // Before the behaviour exists the default of 2 is reported.
        if (multiplier == null)
            return DEFAULT_MULTIPLIER;
        // Clamped again on top of the behaviour's own range, so a value written straight to the
        // field still stays within 1..1000. The value is a whole number, returned as a float for
        // multiplierFor's arithmetic.
        return Mth.clamp(multiplier.getValue(), MIN_MULTIPLIER, MAX_MULTIPLIER);
    }

    public void refreshNetworkCapacity() {
        // Recomputes only on the server and only for a pump already in a network; otherwise it
        // does nothing.
        if (level == null || level.isClientSide || !hasNetwork())
            return;
        getOrCreateNetwork().updateCapacity();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Recount once the pump is initialized, so its multiplier is counted from the start.
        refreshNetworkCapacity();
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        // The int cast loses nothing, because the clamped value is always a whole number in
        // 1..1000.
        CreateLang.builder()
                .add(Component
                        .translatable("create_additional.creative_stress_pump.active", (int) getMultiplier())
                        .withStyle(ChatFormatting.LIGHT_PURPLE))
                .forGoggles(tooltip);

        // The capacity line appears only when StressImpact.isEnabled() is true and the pump has a
        // network.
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

    /**
     * isSideActive, getLocalOffset and rotate all read FACING from the current block state.
     */
    static class MultiplierValueBox extends ValueBoxTransform.Sided {

        MultiplierValueBox() {
            scale = 0.36f;
        }

        @Override
        protected boolean isSideActive(BlockState state, Direction direction) {
            Direction facing = state.getValue(DirectionalKineticBlock.FACING);
            // Only the four sides whose axis differs from the facing axis get a panel.
            return direction.getAxis() != facing.getAxis();
        }

        @Override
        protected Vec3 getSouthLocation() {
            return VecHelper.voxelSpace(8, 12.5, 14.3);
        }

        @Override
        public Vec3 getLocalOffset(LevelAccessor level, BlockPos pos, BlockState state) {
            Direction facing = state.getValue(DirectionalKineticBlock.FACING);
            Direction side = getSide();

            // The panel sits 14.3/16 from the centre out onto the chosen side, and 12.5/16 along
            // the facing axis. For facing north and side east: x = 0.5 + 1 × (0.89375 − 0.5) =
            // 0.89375, y = 0.5, z = 1 − 0.78125 = 0.21875.
            double face = 14.3 / 16.;
            double towardFacing = 12.5 / 16.;
            double towardOpposite = 1 - towardFacing;

            double x = .5 + side.getStepX() * (face - .5);
            double y = .5 + side.getStepY() * (face - .5);
            double z = .5 + side.getStepZ() * (face - .5);

            // A negative facing mirrors the offset to 3.5/16, so the panel is always 3.5 pixels
            // from the facing face.
            double along = facing.getAxisDirection() == Direction.AxisDirection.POSITIVE ? towardFacing : towardOpposite;
            Direction.Axis axis = facing.getAxis();
            if (axis == Direction.Axis.X)
                x = along;
            else if (axis == Direction.Axis.Y)
                y = along;
            else
                z = along;

            return new Vec3(x, y, z);
        }

        @Override
        public void rotate(LevelAccessor level, BlockPos pos, BlockState state, PoseStack ms) {
            super.rotate(level, pos, state, ms);
            Direction facing = state.getValue(DirectionalKineticBlock.FACING);
            // Only top and bottom panels of a horizontally facing pump need an extra turn.
            if (facing.getAxis() == Direction.Axis.Y)
                return;

            Direction side = getSide();
            if (!side.getAxis().isVertical())
                return;

            // Spin about Z by the negated horizontal angle of the facing; the bottom panel gets an
            // extra 180 degrees.
            float zRot = -AngleHelper.horizontalAngle(facing);
            if (side == Direction.DOWN)
                zRot += 180;
            TransformStack.of(ms).rotateZDegrees(zRot);
        }
    }
}
