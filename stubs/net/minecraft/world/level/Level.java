// Stand-in for Minecraft's Level: blocks and block entities by position, with Minecraft's update order.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class Level implements LevelAccessor {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public List<BlockEntity> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        BlockState old = getBlockState(pos);
        if (old == state)
            return false;
        if (state.is(Blocks.AIR))
            blocks.remove(pos);
        else
            blocks.put(pos, state);

        BlockEntity be = blockEntities.get(pos);
        if (be != null && !be.isValidBlockState(state)) {
            blockEntities.remove(pos);
            be.setRemoved();
            be = null;
        }
        if (be != null) {
            be.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            be = entityBlock.newBlockEntity(pos, state);
            if (be != null) {
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        }
        if (!isClientSide)
            state.onPlace(this, pos, old, false);

        // Sends only shape updates and never calls neighborChanged, while Minecraft notifies
        // neighbours when UPDATE_NEIGHBORS is set.
        if ((flags & 16) == 0 && recursionLeft > 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.relative(direction);
                BlockState neighbor = getBlockState(neighborPos);
                BlockState updated = neighbor.updateShape(direction.getOpposite(), getBlockState(pos), this, neighborPos, pos);
                if (updated != neighbor)
                    setBlock(neighborPos, updated, flags & ~32, recursionLeft - 1);
            }
            getBlockState(pos).updateIndirectNeighbourShapes(this, pos, flags);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Ignores isMoving and any fluid, while Minecraft leaves the fluid behind, so removing a
        // waterlogged block there leaves water.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        // Treats only adjacent redstone blocks as a signal, while Minecraft asks every neighbour
        // for its power.
        for (Direction direction : Direction.values())
            if (getBlockState(pos.relative(direction)).is(Blocks.REDSTONE_BLOCK))
                return true;
        return false;
    }
}
