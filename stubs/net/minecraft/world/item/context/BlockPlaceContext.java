// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final Direction lookingDirection;

    public BlockPlaceContext(Level level, Player player, BlockHitResult hit, Direction lookingDirection) {
        super(level, player, hit);
        this.lookingDirection = lookingDirection;
    }

    /**
     * Returns the direction passed to the constructor, while Minecraft computes it from where the
     * player is looking.
     */
    public Direction getNearestLookingDirection() {
        return lookingDirection;
    }
}
