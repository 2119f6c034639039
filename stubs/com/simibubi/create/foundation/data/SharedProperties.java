// Stand-in for Create's SharedProperties.
package com.simibubi.create.foundation.data;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Bare blocks with a map color; Create returns vanilla blocks.
 */
public class SharedProperties {
    public static Block stone() {
        return new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE));
    }

    public static Block softMetal() {
        return new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE));
    }

    public static Block copperMetal() {
        return new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE));
    }
}
