// Stand-in for Create's TooltipModifier.
package com.simibubi.create.foundation.item;

import org.jetbrains.annotations.Nullable;

public interface TooltipModifier {
    static TooltipModifier mapNull(@Nullable TooltipModifier modifier) {
        return modifier == null ? new TooltipModifier() {} : modifier;
    }

    /**
     * Drops this modifier; Create's chains both.
     */
    default TooltipModifier andThen(TooltipModifier after) {
        return after;
    }
}
