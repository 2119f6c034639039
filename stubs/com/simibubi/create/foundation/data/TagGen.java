// Stand-in for Create's TagGen.
package com.simibubi.create.foundation.data;

import java.util.function.UnaryOperator;

import net.minecraft.world.level.block.Block;

public class TagGen {
    public static <T extends Block, P> UnaryOperator<CreateRegistrate.BlockBuilder<T, P>> pickaxeOnly() {
        // Adds no pickaxe tag here.
        return b -> b;
    }
}
