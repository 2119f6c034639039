// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public void tick() {
        // Ticks only SmartBlockEntity instances, while Minecraft runs every registered block
        // entity ticker.
        for (BlockEntity be : blockEntities())
            if (!be.isRemoved() && be instanceof SmartBlockEntity smart)
                smart.tick();
    }
}
