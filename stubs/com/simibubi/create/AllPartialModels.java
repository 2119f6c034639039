// Stand-in for Create's AllPartialModels.
package com.simibubi.create;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.resources.ResourceLocation;

public class AllPartialModels {
    public static final PartialModel SHAFT = of("shaft"), SHAFT_HALF = of("shaft_half"),
            SHAFTLESS_COGWHEEL = of("cogwheel_shaftless"), SHAFTLESS_LARGE_COGWHEEL = of("large_cogwheel_shaftless");

    private static PartialModel of(String path) {
        return PartialModel.of(ResourceLocation.fromNamespaceAndPath("create", "block/" + path));
    }
}
