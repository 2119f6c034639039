/*
 * Block entity for creative inert kinetic blocks that generates rotation from a scroll-set speed
 * shared across a chain of connected blocks of this type. A scroll change copies the value to
 * every reachable chain member. Only the primary member, the lowest position by BlockPos ordering,
 * reports a nonzero generated speed. Other members that spin without a source are stopped.
 * Initialization, ticks, connection finalization and neighbour changes each compare generated
 * speed with current speed and rerun updateGeneratedRotation or the lighter softPushNetwork. The
 * primary result is cached and cleared when connections change.
 */
package com.xr6662.additional.content.inert;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.motor.KineticScrollValueBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;
import com.simibubi.create.foundation.utility.CreateLang;
import com.xr6662.additional.content.CABlocks;
import com.xr6662.additional.content.inert.lazy.AbstractLazySimpleKineticBlock;
import com.xr6662.additional.content.inert.lazy.AbstractLowEntityKineticBlockEntity;
import com.xr6662.additional.content.inert.lazy.CalCompat;

import dev.engine_room.flywheel.lib.transform.TransformStack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.createmod.catnip.data.Iterate;
import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public class CreativeInertKineticBlockEntity extends AbstractLowEntityKineticBlockEntity {
    /**
     * The scroll range is -256 to 256, starting at 16.
     */
    public static final int DEFAULT_SPEED = 16;
    public static final int MAX_SPEED = 256;
    public ScrollValueBehaviour generatedSpeed;
    /**
     * Set when a driven source loses its driver. The next tick calls updateGeneratedRotation so
     * this block resumes generating, and setSource clears the flag when a new driver is at least
     * as fast.
     */
    public boolean reActivateSource;
    /**
     * Null means not yet computed. Otherwise it holds the last result of the primary check.
     */
    private Boolean primaryCache;

    public CreativeInertKineticBlockEntity(BlockEntityType<?> typeIn, BlockPos pos, BlockState state) {
        super(typeIn, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
        addSpeedBehaviour(behaviours);
    }

    protected void addSpeedBehaviour(List<BlockEntityBehaviour> behaviours) {
        // Cogwheel states get the smaller, higher value box.
        ValueBoxTransform transform = isCogState(getBlockState())
                ? new CogSpeedValueBox()
                : new SpeedValueBox();

        generatedSpeed = new KineticScrollValueBehaviour(CreateLang.translateDirect("kinetics.creative_motor.rotation_speed"), this, transform);

        generatedSpeed.between(-MAX_SPEED, MAX_SPEED);
        generatedSpeed.value = DEFAULT_SPEED;
        generatedSpeed.withCallback(this::onScrollChanged);

        behaviours.add(generatedSpeed);
    }

    private static boolean isCogState(BlockState state) {
        return CABlocks.isCreativeInertCogwheel(state) || CABlocks.isCreativeInertLargeCogwheel(state);
    }

    protected void onScrollChanged(int value) {
        // Without a level or on the client, updateGeneratedRotation returns before changing
        // anything, so chain syncing and stopping happen only on the server.
        if (level == null || level.isClientSide) {
            this.updateGeneratedRotation();
            return;
        }

        // Syncing first means every member holds the new value before the primary is chosen and
        // reapplies it.
        syncScrollAlongChain(value);

        CreativeInertKineticBlockEntity primary = findPrimaryGenerator();
        for (CreativeInertKineticBlockEntity be : collectChain()) {
            if (be == primary) continue;
            // Members fed by a source, or already stopped, are left alone. Only unsourced spinning
            // non-primaries are halted and detached, so the primary is the single generator.
            if (be.hasSource() || be.speed == 0) continue;
            be.setSpeed(0);
            be.setNetwork(null);
        }
        primary.updateGeneratedRotation();
    }

    protected void syncScrollAlongChain(int value) {
        for (CreativeInertKineticBlockEntity be : collectChain()) {
            if (be.generatedSpeed == null) continue;
            // Members that already match are skipped, which avoids a redundant notifyUpdate.
            if (be.generatedSpeed.value == value) continue;
            be.generatedSpeed.value = value;
            be.notifyUpdate();
        }
    }

    /**
     * Breadth-first walk over each member's relative connection offsets, starting with this block.
     * While a level exists the result always contains this block. Unloaded positions and other
     * block entities are marked seen but not expanded, so the chain never crosses them.
     */
    protected List<CreativeInertKineticBlockEntity> collectChain() {
        List<CreativeInertKineticBlockEntity> out = new ArrayList<>();
        if (level == null) return out;

        Set<BlockPos> seen = new HashSet<>();
        ArrayDeque<CreativeInertKineticBlockEntity> queue = new ArrayDeque<>();
        queue.add(this);
        seen.add(worldPosition);

        while (!queue.isEmpty()) {
            CreativeInertKineticBlockEntity cur = queue.removeFirst();
            out.add(cur);
            if (cur.connections == null) continue;
            for (BlockPos rel : cur.connections) {
                BlockPos abs = cur.worldPosition.offset(rel);
                // HashSet.add returns false for a position already visited, which stops cycles and
                // duplicates.
                if (!seen.add(abs)) continue;
                if (!level.isLoaded(abs)) continue;
                if (level.getBlockEntity(abs) instanceof CreativeInertKineticBlockEntity other) {
                    queue.add(other);
                }
            }
        }
        return out;
    }

    /**
     * Picks the lowest worldPosition by BlockPos's natural ordering over the chain. Members that
     * see the same chain therefore agree on one primary. A lone block is its own primary.
     */
    protected CreativeInertKineticBlockEntity findPrimaryGenerator() {
        CreativeInertKineticBlockEntity primary = this;
        for (CreativeInertKineticBlockEntity be : collectChain()) {
            if (be.worldPosition.compareTo(primary.worldPosition) < 0) primary = be;
        }
        return primary;
    }

    protected boolean isPrimaryGenerator() {
        // The cached answer stays in use until invalidatePrimaryCache or initialize resets it.
        if (primaryCache != null) return primaryCache;
        primaryCache = (findPrimaryGenerator() == this);
        return primaryCache;
    }

    /**
     * Clears the cache only on this block and its direct connections, not on members farther along
     * the chain.
     */
    protected void invalidatePrimaryCache() {
        primaryCache = null;
        if (level == null || connections == null) return;
        for (BlockPos rel : connections) {
            BlockPos abs = worldPosition.offset(rel);
            if (level.getBlockEntity(abs) instanceof CreativeInertKineticBlockEntity be) {
                be.primaryCache = null;
            }
        }
    }

    @Override
    protected boolean detachOnConnectionChange() {
        return false;
    }

    @Override
    protected void finalizeConnections() {
        // Clearing before super runs means any primary check made afterwards recomputes over the
        // new connections.
        invalidatePrimaryCache();

        super.finalizeConnections();
    }

    @Override
    protected void onLazyConnectionsFinalized() {
        updateSpeed = false;
        wasMoved = false;

        float gen = getGeneratedSpeed();

        // With no generated speed, only an unsourced block that is still spinning gets stopped. A
        // sourced one keeps its driver.
        if (gen == 0F) {
            if (!hasSource() && speed != 0F) {
                setSpeed(0F);
                setNetwork(null);
                sendData();
            }
            return;
        }

        // Already spinning at the generated speed on a network, so reattaching is enough and no
        // speed change happens.
        if (!hasSource() && speed == gen && hasNetwork()) {
            attachKinetics();
            return;
        }

        // A sourced block, or one spinning at a different speed, is left unchanged here.
        if (!hasSource() && speed == 0F) {
            updateGeneratedRotation();
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        primaryCache = null;
        // Regenerates when unpowered or when the source is slower. For example, generated 16
        // against a theoretical speed of 8 triggers it, while 16 against 32 does not.
        if (!hasSource() || Math.abs(getGeneratedSpeed()) > Math.abs(getTheoreticalSpeed())) {
            updateGeneratedRotation();
        }
    }

    @Override
    public void tick() {
        super.tick();

        // Checked before the client guard, but updateGeneratedRotation itself returns early off
        // the server.
        if (reActivateSource) {
            updateGeneratedRotation();
            reActivateSource = false;
        }

        if (level == null || level.isClientSide) return;

        float gen = getGeneratedSpeed();
        if (gen == 0F) return;

        // Each server tick retries generation for a stopped unsourced block, or takes over from a
        // source slower than the generated speed.
        if (!hasSource() && speed == 0F) {
            updateGeneratedRotation();
        } else if (hasSource() && Math.abs(gen) > Math.abs(speed)) {
            updateGeneratedRotation();
        }
    }

    @Override
    public void onCalNeighbourChanged() {
        softPushNetwork();
    }

    /**
     * A lighter alternative to updateGeneratedRotation. It attaches or restarts kinetics without
     * the stress refresh or sendData, and does nothing for sourced blocks.
     */
    public void softPushNetwork() {
        if (level == null || level.isClientSide) return;

        float gen = getGeneratedSpeed();
        if (gen == 0F) return;
        if (hasSource()) return;

        wasMoved = false;

        if (speed == gen && hasNetwork()) {
            attachKinetics();
            return;
        }

        if (speed == 0F) {
            setSpeed(gen);
            setNetwork(createNetworkId());
            attachKinetics();
            return;
        }

        // For example, speed 8 with generated 16 goes to applyNewSpeed(8, 16), which without a
        // source detaches and restarts at 16.
        if (speed != gen) {
            applyNewSpeed(speed, gen);
        }
    }

    public void forceResource() {
        if (level == null || level.isClientSide) return;

        float gen = getGeneratedSpeed();

        // A zero generated speed causes a full shutdown of an unsourced block, including
        // neighbours it was powering. Any nonzero speed takes the full update path.
        if (gen == 0F) {
            if (!hasSource()) {
                detachKinetics();
                clearPoweredNeighbours();
                setSpeed(0F);
                setNetwork(null);
                sendData();
            }
            return;
        }

        updateGeneratedRotation();
    }

    /**
     * Checks the six adjacent positions. It resets a neighbour that names this position as its
     * source, and also an unsourced neighbour that still has a theoretical speed and that
     * CalCompat reports as a low-entity block. Each reset neighbour is detached, unsourced,
     * stopped and synced.
     */
    protected void clearPoweredNeighbours() {
        if (level == null || level.isClientSide) return;

        for (Direction dir : Iterate.directions) {
            BlockPos np = worldPosition.relative(dir);
            if (!level.isLoaded(np)) continue;
            if (!(level.getBlockEntity(np) instanceof KineticBlockEntity kbe)) continue;

            boolean fromUs = kbe.hasSource() && worldPosition.equals(kbe.source);

            boolean leftover
                    = !kbe.hasSource()
                    && kbe.getTheoreticalSpeed() != 0F
                    && CalCompat.isCalLowEntity(kbe);

            if (!fromUs && !leftover) continue;

            kbe.detachKinetics();
            kbe.source = null;
            kbe.setSpeed(0F);
            kbe.setNetwork(null);
            kbe.sendData();
        }
    }

    @Override
    public void removeSource() {
        // Only a source-capable block that was being driven flags itself, so the next tick resumes
        // its own generation.
        if (hasSource() && isSource()) reActivateSource = true;
        super.removeSource();
    }

    @Override
    public void setSource(BlockPos source) {
        super.setSource(source);
        // A source position whose block entity is not kinetic leaves the flag as it is.
        if (!(level.getBlockEntity(source) instanceof KineticBlockEntity sourceBE)) {
            return;
        }
        // For example, a new driver at 32 against generated 16 clears the flag, while a driver at
        // 8 keeps it set.
        if (reActivateSource && Math.abs(sourceBE.getSpeed()) >= Math.abs(getGeneratedSpeed())) {
            reActivateSource = false;
        }
    }

    /**
     * Returns zero for blocks that are not creative inert, before the scroll behaviour exists, and
     * on non-primary chain members. Otherwise it returns the scroll value.
     */
    public float getGeneratedSpeed() {
        if (!isCreativeInert(getBlockState())) return 0;
        if (generatedSpeed == null) return 0;
        if (!isPrimaryGenerator()) return 0;
        return generatedSpeed.getValue();
    }

    public void updateGeneratedRotation() {
        float speed = getGeneratedSpeed();
        float prevSpeed = this.speed;

        // The generated speed is read before this guard, so the primary check and its cache may
        // still be filled on the client.
        if (level == null || level.isClientSide) return;

        wasMoved = false;

        if (prevSpeed != speed) {
            // Speed-level indicators are queued only when unsourced and the speed crosses a
            // speed-level bucket.
            if (!hasSource()) {
                IRotate.SpeedLevel before = IRotate.SpeedLevel.of(this.speed);
                IRotate.SpeedLevel after  = IRotate.SpeedLevel.of(speed);
                if (before != after) {
                    effects.queueRotationIndicators();
                }
            }
            applyNewSpeed(prevSpeed, speed);
        } else if (speed != 0 && !hasNetwork() && !hasSource()) {
            setSpeed(speed);
            setNetwork(createNetworkId());
            attachKinetics();
        }

        // While spinning on a network, capacity and stress are pushed on every call, even when the
        // speed did not change.
        if (hasNetwork() && speed != 0) {
            notifyStressCapacityChange(calculateAddedStressCapacity());
            getOrCreateNetwork().updateStressFor(this, calculateStressApplied());
            getOrCreateNetwork().updateStress();
        }

        onSpeedChanged(prevSpeed);
        sendData();
    }

    protected void notifyStressCapacityChange(float capacity) {
        getOrCreateNetwork().updateCapacityFor(this, capacity);
    }

    /**
     * Takes one of five paths. Zero with a source only withdraws capacity. Zero without a source
     * detaches and stops, including fed neighbours. Starting from zero creates this block's own
     * network. With a source, it takes over only when strictly faster. Otherwise it restarts
     * unsourced at the new speed.
     */
    public void applyNewSpeed(float prevSpeed, float speed) {
        if (speed == 0) {
            if (hasSource()) {
                notifyStressCapacityChange(0);
                getOrCreateNetwork().updateStressFor(this, calculateStressApplied());
                return;
            }

            detachKinetics();
            clearPoweredNeighbours();
            setSpeed(0);
            setNetwork(null);
            return;
        }

        if (prevSpeed == 0) {
            setSpeed(speed);
            setNetwork(createNetworkId());
            attachKinetics();
            return;
        }

        if (hasSource()) {
            // For example, source speed 32 with generated 16 keeps the driver, while 16 against 32
            // takes over.
            if (Math.abs(prevSpeed) >= Math.abs(speed)) return;

            detachKinetics();
            clearPoweredNeighbours();
            setSpeed(speed);
            // The source is cleared after detaching and clearing neighbours, so this block becomes
            // the root of the fresh network.
            source = null;
            setNetwork(createNetworkId());
            attachKinetics();
            return;
        }

        detachKinetics();
        clearPoweredNeighbours();
        setSpeed(speed);
        source = null;
        setNetwork(createNetworkId());
        attachKinetics();
    }

    public Long createNetworkId() {
        // The network id is the packed block position, so a block always recreates the same id.
        return worldPosition.asLong();
    }

    @Override
    protected boolean isNoisy() {
        return false;
    }

    @Override
    public Direction getSourceFacing() {
        // With no source, it reports the positive end of its axis, or UP when the state has no
        // axis.
        if (source == null) {
            BlockState state = getBlockState();
            if (state.hasProperty(AbstractLazySimpleKineticBlock.AXIS))
                return Direction.fromAxisAndDirection(state.getValue(AbstractLazySimpleKineticBlock.AXIS),
                        Direction.AxisDirection.POSITIVE);
            return Direction.UP;
        }
        return super.getSourceFacing();
    }

    @Override
    public float getRotationSpeedModifier(Direction face) {
        // Returns 1 on the two faces along the block's axis and 0 elsewhere or without an axis
        // property.
        BlockState state = getBlockState();
        if (!state.hasProperty(AbstractLazySimpleKineticBlock.AXIS)) return 0F;
        Direction.Axis axis = state.getValue(AbstractLazySimpleKineticBlock.AXIS);
        return face.getAxis() == axis ? 1F : 0F;
    }

    protected static boolean isCreativeInert(BlockState state) {
        return CABlocks.isCreativeInertShaft(state)
                || CABlocks.isCreativeInertCogwheel(state)
                || CABlocks.isCreativeInertLargeCogwheel(state)
                || CABlocks.CREATIVE_FLEXIBLE_INERT_SHAFT.has(state);
    }

    /**
     * Value box drawn on the sides, 14.5 voxels out from the centre toward the south face before
     * rotation.
     */
    static class SpeedValueBox extends ValueBoxTransform.Sided {
        @Override
        protected Vec3 getSouthLocation() {
            return VecHelper.voxelSpace(8, 8, 14.5);
        }

        @Override
        protected boolean isSideActive(BlockState state, Direction direction) {
            if (!state.hasProperty(BlockStateProperties.AXIS))
                return true;
            Direction.Axis axis = state.getValue(AbstractLazySimpleKineticBlock.AXIS);
            return direction.getAxis() != axis;
        }

        @Override
        public void rotate(LevelAccessor level, BlockPos pos, BlockState state, PoseStack ms) {
            super.rotate(level, pos, state, ms);
            if (!state.hasProperty(BlockStateProperties.AXIS))
                return;
            Direction.Axis axis = state.getValue(AbstractLazySimpleKineticBlock.AXIS);
            // Only the top face of an X or Z axis block gets an extra turn. X turns 90 degrees
            // about Z, and Z turns 0.
            if (axis == Direction.Axis.Y || getSide() != Direction.UP)
                return;
            TransformStack.of(ms).rotateZDegrees(axis == Direction.Axis.X ? 90 : 0);
        }
    }

    static class CogSpeedValueBox extends SpeedValueBox {
        CogSpeedValueBox() {
            // The same 0.35 scale is also returned by getScale below.
            scale = .35f;
        }

        @Override
        protected Vec3 getSouthLocation() {
            return VecHelper.voxelSpace(8, 12.5, 14.5);
        }

        @Override
        public float getScale() {
            return .35f;
        }
    }
}
