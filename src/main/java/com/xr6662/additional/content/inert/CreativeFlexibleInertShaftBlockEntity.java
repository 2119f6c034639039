/*
 * Block entity that keeps the per-face state of the creative flexible shaft in sideActive, one
 * byte per face: 0 means closed, 1 forward and -1 reversed. getRotationSpeedModifier hands that
 * byte to the kinetic network as the face's multiplier. setSide changes a face, mirrors open or
 * closed into the block's SHAFT_FACES flag and refreshes the network.
 * openShaftsTowardForeignNeighbors opens faces whose neighbour already offers a shaft, while
 * checkSides closes faces linked to other low-entity blocks on every server tick. The speed scroll
 * box appears only on closed faces and hides while a wrench is held.
 */
package com.xr6662.additional.content.inert;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.motor.KineticScrollValueBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.utility.CreateLang;
import com.xr6662.additional.content.CABlocks;
import com.xr6662.additional.content.inert.lazy.AbstractLowEntityKineticBlock;
import com.xr6662.additional.content.inert.lazy.CalCompat;

import java.util.Arrays;
import java.util.List;

import net.createmod.catnip.data.Iterate;
import net.createmod.catnip.math.VecHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.loading.FMLEnvironment;

public class CreativeFlexibleInertShaftBlockEntity extends CreativeInertKineticBlockEntity {

	/**
	 * Indexed by Direction.ordinal(); setSide normalises each value it stores to its sign, while
	 * read copies saved bytes as they are.
	 */
	protected final byte[] sideActive = new byte[6];

	public CreativeFlexibleInertShaftBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
		Arrays.fill(sideActive, (byte) 0);
	}

	@Override
	public void initialize() {
		super.initialize();
		// Opening runs only on the server, once the level is known.
		if (level != null && !level.isClientSide) {
			openShaftsTowardForeignNeighbors();
		}
	}

	@Override
	public void tick() {
		super.tick();
		if (level == null || level.isClientSide) {
			return;
		}
		// checkSides runs on every server tick, after the superclass tick.
		checkSides();
	}

	protected void checkSides() {
		BlockState state = getBlockState();
		if (!CABlocks.CREATIVE_FLEXIBLE_INERT_SHAFT.has(state)) {
			return;
		}
		boolean changed = false;
		for (Direction dir : Iterate.directions) {
			int i = dir.ordinal();
			if (!state.getValue(CreativeFlexibleInertShaftBlock.CONNECTED[i])) {
				continue;
			}
			BlockPos neighborPos = worldPosition.relative(dir);
			Block neighborBlock = level.getBlockState(neighborPos).getBlock();
			// A face is closed only when it is linked, its neighbour is a low-entity kinetic block
			// that is not a Cal one, and the face is currently open.
			if (CalCompat.isCalLowEntityBlock(neighborBlock)) {
				continue;
			}
			if (!(neighborBlock instanceof AbstractLowEntityKineticBlock)) {
				continue;
			}
			if (sideActive[i] == 0) {
				continue;
			}
			sideActive[i] = 0;
			changed = true;
			// state is reassigned, so a second face cleared in the same pass builds on the first;
			// preventSpeedUpdate is set to 2 just before setBlock, as in setSide.
			if (state.getValue(CreativeFlexibleInertShaftBlock.SHAFT_FACES[i])) {
				preventSpeedUpdate = 2;
				state = state.setValue(CreativeFlexibleInertShaftBlock.SHAFT_FACES[i], false);
				level.setBlock(worldPosition, state, Block.UPDATE_CLIENTS);
			}
		}
		// All faces closed in this pass are synced and pushed to the network once, after the loop.
		if (changed) {
			notifyUpdate();
			kickNetwork();
		}
	}

	/**
	 * Opens as forward each closed face whose neighbour is not a low-entity kinetic block and
	 * already has a shaft pointing back at this block; it never closes a face or sets one to
	 * reversed.
	 */
	public void openShaftsTowardForeignNeighbors() {
		if (level == null || level.isClientSide) {
			return;
		}
		BlockState state = getBlockState();
		if (!CABlocks.CREATIVE_FLEXIBLE_INERT_SHAFT.has(state)) {
			return;
		}
		for (Direction dir : Iterate.directions) {
			if (sideActive[dir.ordinal()] != 0) {
				continue;
			}
			BlockPos neighborPos = worldPosition.relative(dir);
			BlockState neighborState = level.getBlockState(neighborPos);
			Block neighborBlock = neighborState.getBlock();
			if (neighborBlock instanceof AbstractLowEntityKineticBlock) {
				continue;
			}
			// A Cal flexible neighbour is asked to open its side facing here before the
			// hasShaftTowards test, so a side it opens can be picked up in the same pass.
			if (CalCompat.isCalFlexibleBlock(neighborBlock)) {
				CalCompat.tryOpenFlexibleSide(level, neighborPos, dir.getOpposite());
			}
			if (neighborBlock instanceof IRotate rot && rot.hasShaftTowards(level, neighborPos, neighborState, dir.getOpposite())) {
				setSide(dir, (byte) 1);
			}
		}
	}

	public void kickNetwork() {
		softPushNetwork();
	}

	public boolean hasShaftConnection(Direction face) {
		// True only when the face is open, this entity has a network, and the neighbour is an
		// IRotate with a shaft toward this face; a neighbour that is not an IRotate gives false.
		if (level == null || sideActive[face.ordinal()] == 0 || !hasNetwork()) {
			return false;
		}
		BlockPos neighbor = worldPosition.relative(face);
		BlockState neighborState = level.getBlockState(neighbor);
		Block block = neighborState.getBlock();
		if (block instanceof IRotate rot) {
			return rot.hasShaftTowards(level, neighbor, neighborState, face.getOpposite());
		}
		return false;
	}

	@Override
	protected void addSpeedBehaviour(List<BlockEntityBehaviour> behaviours) {
		generatedSpeed = new KineticScrollValueBehaviour(
				CreateLang.translateDirect("kinetics.creative_motor.rotation_speed"),
				this,
				new FlexibleSpeedValueBox());
		// The speed range is symmetric, so the scroll value can run in either direction; the
		// behaviour is inactive while the local player holds a Create wrench.
		generatedSpeed.between(-MAX_SPEED, MAX_SPEED);
		generatedSpeed.value = DEFAULT_SPEED;
		generatedSpeed.withCallback(this::onScrollChanged);
		generatedSpeed.onlyActiveWhen(() -> !FlexibleSpeedValueBox.isHoldingWrench());
		behaviours.add(generatedSpeed);
	}

	/**
	 * Value box drawn on each side at half scale, placed 13.5 voxels out from the reference south
	 * face.
	 */
	static class FlexibleSpeedValueBox extends ValueBoxTransform.Sided {
		FlexibleSpeedValueBox() {
			scale = 0.5f;
		}

		@Override
		protected Vec3 getSouthLocation() {
			return VecHelper.voxelSpace(8D, 8D, 13.5);
		}

		@Override
		public float getScale() {
			return .5f;
		}

		@Override
		public boolean shouldRender(LevelAccessor level, BlockPos pos, BlockState state) {
			if (isHoldingWrench()) {
				return false;
			}
			if (level.getBlockEntity(pos) instanceof CreativeFlexibleInertShaftBlockEntity be) {
				// Drawn only on faces whose sideActive is 0, so it never sits over an open output;
				// it is hidden when no matching block entity exists.
				return be.getSide(getSide()) == 0 && super.shouldRender(level, pos, state);
			}
			return false;
		}

		@Override
		public boolean testHit(LevelAccessor level, BlockPos pos, BlockState state, Vec3 localHit) {
			if (isHoldingWrench()) {
				return false;
			}
			if (level.getBlockEntity(pos) instanceof CreativeFlexibleInertShaftBlockEntity be) {
				if (be.getSide(getSide()) != 0) {
					return false;
				}
				// Hit testing follows the same rules as rendering, rejecting hits on open faces
				// and while a wrench is held.
				return super.testHit(level, pos, state, localHit);
			}
			return false;
		}

		@Override
		protected boolean isSideActive(BlockState state, Direction direction) {
			// Every side counts as active while the block is the creative flexible shaft;
			// filtering by face happens in shouldRender and testHit.
			return CABlocks.CREATIVE_FLEXIBLE_INERT_SHAFT.has(state);
		}

		static boolean isHoldingWrench() {
			// On a dedicated server there is no local player, so this returns false without
			// touching client classes; the client lookup sits in a separate @OnlyIn method.
			if (!FMLEnvironment.dist.isClient()) {
				return false;
			}
			return holdingWrenchClient();
		}

		@OnlyIn(Dist.CLIENT)
		private static boolean holdingWrenchClient() {
			Minecraft mc = Minecraft.getInstance();
			return mc.player != null && AllItems.WRENCH.isIn(mc.player.getMainHandItem());
		}
	}

	@Override
	protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
		super.read(compound, registries, clientPacket);
		// Cleared first, so a short or missing array leaves the unset faces closed; a longer array
		// is cut to six bytes.
		Arrays.fill(sideActive, (byte) 0);
		if (compound.contains("Sides", Tag.TAG_BYTE_ARRAY)) {
			byte[] data = compound.getByteArray("Sides");
			System.arraycopy(data, 0, sideActive, 0, Math.min(data.length, sideActive.length));
		} else {
			// Without a Sides tag, faces are rebuilt from SHAFT_FACES, which records only open or
			// closed, so every open face comes back as forward (1).
			BlockState state = getBlockState();
			if (CABlocks.CREATIVE_FLEXIBLE_INERT_SHAFT.has(state)) {
				for (Direction dir : Iterate.directions) {
					sideActive[dir.ordinal()] = (byte) (CreativeFlexibleInertShaftBlock.hasShaftOutput(state, dir) ? 1 : 0);
				}
			}
		}
	}

	@Override
	protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
		super.write(compound, registries, clientPacket);
		// A copy is stored, so later changes to sideActive do not alter the written tag.
		compound.putByteArray("Sides", Arrays.copyOf(sideActive, sideActive.length));
	}

	public byte getSide(Direction face) {
		return sideActive[face.ordinal()];
	}

	public boolean hasShaftOutput(Direction face) {
		return getSide(face) != 0;
	}

	public void toggleSide(Direction face) {
		byte cur = getSide(face);
		byte next;
		if (cur == 0) {
			next = 1;
		} else if (cur == 1) {
			// Any stored value other than 0 or 1 also returns to closed.
			next = -1;
		} else {
			next = 0;
		}
		setSide(face, next);
	}

	public void setSide(Direction face, byte value) {
		// Normalises to the sign, so 5 becomes 1 and -3 becomes -1; an unchanged value returns
		// early with no updates.
		byte v = value == 0 ? (byte) 0 : (value < 0 ? (byte) -1 : (byte) 1);
		int index = face.ordinal();
		if (sideActive[index] == v) {
			return;
		}
		// Without a level, or on the client, only the array changes; block state, neighbours and
		// network are left to the server.
		if (level == null || level.isClientSide) {
			sideActive[index] = v;
			return;
		}
		sideActive[index] = v;
		BlockState state = getBlockState();
		if (CABlocks.CREATIVE_FLEXIBLE_INERT_SHAFT.has(state)) {
			boolean output = v != 0;
			// Both 1 and -1 map to an open SHAFT_FACES flag, so switching from forward to reversed
			// skips setBlock and only changes the speed multiplier.
			if (state.getValue(CreativeFlexibleInertShaftBlock.SHAFT_FACES[index]) != output) {
				preventSpeedUpdate = 2;
				level.setBlock(worldPosition,
						state.setValue(CreativeFlexibleInertShaftBlock.SHAFT_FACES[index], output),
						Block.UPDATE_CLIENTS);
			}
		}
		if (v != 0) {
			// Opening a face asks a Cal flexible neighbour to open its side facing back toward
			// this block.
			CalCompat.tryOpenFlexibleSide(level, worldPosition.relative(face), face.getOpposite());
		}
		// At zero speed updateGeneratedRotation is called; otherwise softPushNetwork is called,
		// the same call kickNetwork makes.
		if (speed == 0) {
			updateGeneratedRotation();
		} else {
			softPushNetwork();
		}
		notifyUpdate();
	}

	@Override
	public float getRotationSpeedModifier(Direction face) {
		// Returns the face's byte as its multiplier: 1 passes the speed through, -1 reverses it,
		// and 0 cuts the face off.
		return sideActive[face.ordinal()];
	}

	@Override
	public boolean isValidBlockState(BlockState state) {
		return CABlocks.CREATIVE_FLEXIBLE_INERT_SHAFT.has(state);
	}

}
