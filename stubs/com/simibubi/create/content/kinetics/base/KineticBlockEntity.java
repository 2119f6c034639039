// Stand-in for Create's KineticBlockEntity.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.KineticNetwork;
import com.simibubi.create.content.kinetics.RotationPropagator;
import com.simibubi.create.content.kinetics.TorquePropagator;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class KineticBlockEntity extends SmartBlockEntity {
    @Nullable
    public Long network;
    @Nullable
    public BlockPos source;
    public boolean updateSpeed = true;
    public int preventSpeedUpdate;
    protected final KineticEffectHandler effects = new KineticEffectHandler();
    protected float speed;
    protected float capacity;
    protected float stress;
    protected boolean overStressed;
    protected boolean wasMoved;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    @Override
    public void tick() {
        // Only attaches kinetics and resets preventSpeedUpdate in this stub, unlike Create, whose
        // tick also runs effects and periodically revalidates source and network.
        if (!level.isClientSide && updateSpeed)
            attachKinetics();
        super.tick();
        preventSpeedUpdate = 0;
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        if (level != null && !level.isClientSide) {
            if (hasNetwork())
                getOrCreateNetwork().remove(this);
            detachKinetics();
        }
    }

    public float getSpeed() {
        return overStressed ? 0 : getTheoreticalSpeed();
    }

    public float getTheoreticalSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getGeneratedSpeed() {
        return 0;
    }

    public boolean isSource() {
        return getGeneratedSpeed() != 0;
    }

    public boolean hasSource() {
        return source != null;
    }

    public void setSource(BlockPos source) {
        this.source = source;
        if (level == null || level.isClientSide)
            return;
        if (level.getBlockEntity(source) instanceof KineticBlockEntity sourceBE)
            setNetwork(sourceBE.network);
        else
            removeSource();
    }

    public void removeSource() {
        float prevSpeed = getSpeed();
        speed = 0;
        source = null;
        setNetwork(null);
        onSpeedChanged(prevSpeed);
    }

    public void setNetwork(@Nullable Long networkIn) {
        if (Objects.equals(network, networkIn))
            return;
        if (network != null)
            getOrCreateNetwork().remove(this);
        network = networkIn;
        setChanged();
        if (networkIn == null)
            return;
        KineticNetwork network = getOrCreateNetwork();
        network.initialized = true;
        network.add(this);
    }

    public KineticNetwork getOrCreateNetwork() {
        return TorquePropagator.getOrCreateNetworkFor(this);
    }

    public boolean hasNetwork() {
        return network != null;
    }

    public void attachKinetics() {
        updateSpeed = false;
        RotationPropagator.handleAdded(level, worldPosition, this);
    }

    public void detachKinetics() {
        RotationPropagator.handleRemoved(level, worldPosition, this);
    }

    /**
     * Empty in this stub, unlike Create, which tracks direction flicker and marks the block entity
     * changed.
     */
    public void onSpeedChanged(float previousSpeed) {
    }

    public float calculateAddedStressCapacity() {
        return (float) BlockStressValues.getCapacity(getBlockState().getBlock());
    }

    public float calculateStressApplied() {
        return (float) BlockStressValues.getImpact(getBlockState().getBlock());
    }

    public void updateFromNetwork(float maxStress, float currentStress, int networkSize) {
        // networkSize is ignored and sendData is never called in this stub, unlike Create, which
        // stores the size and syncs when the overstressed flag flips.
        capacity = maxStress;
        stress = currentStress;
        overStressed = currentStress > maxStress;
    }

    public boolean isOverStressed() {
        return overStressed;
    }

    public float getCapacity() {
        return capacity;
    }

    public float getStress() {
        return stress;
    }

    public void warnOfMovement() {
        wasMoved = true;
    }

    public void clearKineticInformation() {
        if (hasNetwork())
            getOrCreateNetwork().remove(this);
        speed = 0;
        source = null;
        network = null;
        overStressed = false;
        stress = 0;
        capacity = 0;
    }

    /** Extra positions that may be connected besides the six neighbours: a cog's diagonals. */
    public List<BlockPos> addPropagationLocations(IRotate block, BlockState state, List<BlockPos> neighbours) {
        if (state.getBlock() instanceof com.simibubi.create.content.kinetics.simpleRelays.ICogWheel)
            for (int a = -1; a <= 1; a += 2)
                for (int b = -1; b <= 1; b += 2)
                    neighbours.add(switch (block.getRotationAxis(state)) {
                        case X -> worldPosition.offset(0, a, b);
                        case Y -> worldPosition.offset(a, 0, b);
                        case Z -> worldPosition.offset(a, b, 0);
                    });
        return neighbours;
    }

    /** Ratio of rotation passed to another block entity; 0 leaves it to the standard rules. */
    public float propagateRotationTo(KineticBlockEntity target, BlockState stateFrom, BlockState stateTo, BlockPos diff,
            boolean connectedViaAxes, boolean connectedViaCogs) {
        return 0;
    }

    public boolean isCustomConnection(KineticBlockEntity other, BlockState state, BlockState otherState) {
        return false;
    }

    protected boolean isNoisy() {
        return true;
    }

    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        // Always false in this stub, unlike Create, which can add overstress lines to the tooltip.
        return false;
    }

    public static class KineticEffectHandler {
        /**
         * Empty in this stub, unlike Create, which spawns rotation indicator particles.
         */
        public void queueRotationIndicators() {
        }
    }
}
