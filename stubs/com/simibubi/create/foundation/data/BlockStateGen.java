// Stand-in for Create's BlockStateGen.
package com.simibubi.create.foundation.data;

import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;

import java.util.function.BiConsumer;

import net.minecraft.world.level.block.Block;

public class BlockStateGen {
    public static <T extends Block> BiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> directionalBlockProviderIgnoresWaterlogged(boolean customItem) {
        // Writes no blockstate here, unlike Create's generator.
        return (c, p) -> {};
    }
}
