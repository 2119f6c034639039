// Stand-in for Create's ModelGen.
package com.simibubi.create.foundation.data;

import java.util.function.Function;

import net.minecraft.world.item.Item;

public class ModelGen {
    public static <I extends Item, P> Function<CreateRegistrate.ItemBuilder<I, P>, P> customItemModel() {
        // Sets no model here; it only builds.
        return CreateRegistrate.ItemBuilder::build;
    }
}
