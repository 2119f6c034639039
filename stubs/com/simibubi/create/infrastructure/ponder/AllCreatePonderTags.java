// Stand-in for Create's AllCreatePonderTags.
package com.simibubi.create.infrastructure.ponder;

import net.minecraft.resources.ResourceLocation;

public class AllCreatePonderTags {
    public static final ResourceLocation FLUIDS = loc("fluids"), KINETIC_APPLIANCES = loc("kinetic_appliances"),
            CREATIVE = loc("creative"), KINETIC_RELAYS = loc("kinetic_relays"), REDSTONE = loc("redstone"),
            KINETIC_SOURCES = loc("kinetic_sources");

    private static ResourceLocation loc(String path) {
        return ResourceLocation.fromNamespaceAndPath("create", path);
    }
}
