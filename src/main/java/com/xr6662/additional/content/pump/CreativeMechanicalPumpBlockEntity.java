/*
 * Adds two scroll behaviours to Create's pump block entity: a signed speed value and an
 * engaged/disengaged mode, each with a callback that calls updateGeneratedRotation. That method
 * also runs from initialize on the server. It rebuilds the pump as its own kinetic source: it
 * detaches, sets the speed, clears the source, gives the pump a network keyed by its own position
 * and reattaches. getGeneratedSpeed hands the network the scroll speed only while engaged, while
 * getSpeed keeps the pump's own speed at the scroll value while disengaged.
 */
package com.xr6662.additional.content.pump;

import com.simibubi.create.content.fluids.pump.PumpBlockEntity;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.motor.KineticScrollValueBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.INamedIconOptions;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollOptionBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;
import com.simibubi.create.foundation.gui.AllIcons;
import com.simibubi.create.foundation.utility.CreateLang;
import com.xr6662.additional.content.inert.CreativeInertKineticBlockEntity;

import java.util.List;

import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * A mechanical pump that turns by itself, like a creative motor. Engaged, its cog drives the cogwheels meshing
 * with it as a kinetic source; disengaged, it keeps its rotation to itself and only pumps.
 */
public class CreativeMechanicalPumpBlockEntity extends PumpBlockEntity {

    public ScrollValueBehaviour generatedSpeed;
    public ScrollOptionBehaviour<GearMode> gearMode;

    public CreativeMechanicalPumpBlockEntity(BlockEntityType<?> typeIn, BlockPos pos, BlockState state) {
        super(typeIn, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
        generatedSpeed = new KineticScrollValueBehaviour(CreateLang.translateDirect("kinetics.creative_motor.rotation_speed"),
                this, new PumpValueBox(11));
        generatedSpeed.between(-CreativeInertKineticBlockEntity.MAX_SPEED, CreativeInertKineticBlockEntity.MAX_SPEED);
        // Assigning the field directly does not run the callback, which is only added on the next
        // line.
        generatedSpeed.value = CreativeInertKineticBlockEntity.DEFAULT_SPEED;
        generatedSpeed.withCallback(i -> updateGeneratedRotation());
        behaviours.add(generatedSpeed);

        gearMode = new ScrollOptionBehaviour<>(GearMode.class,
                Component.translatable("create_additional.creative_mechanical_pump.gear_mode"), this, new PumpValueBox(5));
        gearMode.withCallback(i -> updateGeneratedRotation());
        behaviours.add(gearMode);
    }

    @Override
    public void initialize() {
        super.initialize();
        updateGeneratedRotation();
    }

    @Override
    public float getGeneratedSpeed() {
        // Returns 0 while disengaged, so updateGeneratedRotation gives the pump no network and
        // passes nothing on.
        return gearMode.get() == GearMode.ENGAGED ? generatedSpeed.getValue() : 0;
    }

    /** Disengaged, the pump still turns at its scroll speed; it only passes nothing on. */
    @Override
    public float getSpeed() {
        return gearMode.get() == GearMode.ENGAGED ? super.getSpeed() : generatedSpeed.getValue();
    }

    public void updateGeneratedRotation() {
        // Only the server rebuilds; clients receive the result through sendData.
        if (level == null || level.isClientSide)
            return;
        // Reads the field before the local variable of the same name hides it, so onSpeedChanged
        // gets the old speed.
        float prevSpeed = speed;
        float speed = getGeneratedSpeed();
        detachKinetics();
        setSpeed(speed);
        source = null;
        // A nonzero speed makes the pump the root of a network keyed by its own position, and zero
        // leaves it outside any network. For example, value 64 while engaged gives speed 64 and
        // network id worldPosition.asLong().
        setNetwork(speed == 0 ? null : worldPosition.asLong());
        attachKinetics();
        onSpeedChanged(prevSpeed);
        sendData();
    }

    public enum GearMode implements INamedIconOptions {
        ENGAGED(AllIcons.I_CONFIRM), DISENGAGED(AllIcons.I_DISABLE);

        private final AllIcons icon;

        GearMode(AllIcons icon) {
            this.icon = icon;
        }

        @Override
        public AllIcons getIcon() {
            return icon;
        }

        @Override
        public String getTranslationKey() {
            // Appends the lower-cased enum name; for example, DISENGAGED gives a key ending in
            // gear_mode.disengaged.
            return "create_additional.creative_mechanical_pump.gear_mode." + name().toLowerCase();
        }
    }

    /**
     * Places a value box on the south face at the horizontal centre, height pixels up and half a
     * pixel in from the face. The Sided base places it on the other active faces. The two faces on
     * the pump's facing axis get no box.
     */
    static class PumpValueBox extends ValueBoxTransform.Sided {

        private final double height;

        PumpValueBox(double height) {
            this.height = height;
        }

        @Override
        protected Vec3 getSouthLocation() {
            return VecHelper.voxelSpace(8, height, 15.5);
        }

        @Override
        protected boolean isSideActive(BlockState state, Direction direction) {
            return direction.getAxis() != state.getValue(DirectionalKineticBlock.FACING).getAxis();
        }
    }
}
