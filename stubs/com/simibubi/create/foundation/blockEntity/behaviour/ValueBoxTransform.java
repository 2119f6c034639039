// Stand-in for Create's ValueBoxTransform.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class ValueBoxTransform {
    protected float scale = .4f;

    public abstract Vec3 getLocalOffset(LevelAccessor level, BlockPos pos, BlockState state);

    /**
     * Leaves the pose unchanged in this stub, unlike Create, whose Sided transform turns it to
     * face the side.
     */
    public void rotate(LevelAccessor level, BlockPos pos, BlockState state, PoseStack ms) {
    }

    public boolean testHit(LevelAccessor level, BlockPos pos, BlockState state, Vec3 localHit) {
        Vec3 offset = getLocalOffset(level, pos, state);
        return offset != null && localHit.distanceTo(offset) < getScale() / 2;
    }

    public boolean shouldRender(LevelAccessor level, BlockPos pos, BlockState state) {
        return true;
    }

    public float getScale() {
        return scale;
    }

    public abstract static class Sided extends ValueBoxTransform {
        protected Direction direction = Direction.UP;

        public Sided fromSide(Direction direction) {
            this.direction = direction;
            return this;
        }

        public Direction getSide() {
            return direction;
        }

        protected abstract Vec3 getSouthLocation();

        protected boolean isSideActive(BlockState state, Direction direction) {
            return true;
        }

        @Override
        public Vec3 getLocalOffset(LevelAccessor level, BlockPos pos, BlockState state) {
            Vec3 south = getSouthLocation();
            return switch (direction) {
                case SOUTH -> south;
                case NORTH -> new Vec3(1 - south.x, south.y, 1 - south.z);
                case EAST -> new Vec3(south.z, south.y, 1 - south.x);
                case WEST -> new Vec3(1 - south.z, south.y, south.x);
                case UP -> new Vec3(south.x, south.z, 1 - south.y);
                case DOWN -> new Vec3(south.x, 1 - south.z, south.y);
            };
        }

        @Override
        public boolean shouldRender(LevelAccessor level, BlockPos pos, BlockState state) {
            return isSideActive(state, getSide());
        }
    }
}
