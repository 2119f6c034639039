// Stand-in for Create's KineticStats tooltip.
package com.simibubi.create.foundation.item;

import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

public class KineticStats {
    @Nullable
    public static TooltipModifier create(Item item) {
        // Null for every item.
        return null;
    }
}
