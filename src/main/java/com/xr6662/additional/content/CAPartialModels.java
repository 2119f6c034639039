/*
 * Holds the partial models used by the visuals and renderers. Two point at the mod's own model
 * files, and the rest reuse Create's shaft and cogwheel partials under new names, with two of
 * those names both pointing at the same shaft model.
 */
package com.xr6662.additional.content;

import com.simibubi.create.AllPartialModels;
import com.xr6662.additional.Createadditional;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

public class CAPartialModels {

    public static final PartialModel
            CREATIVE_MECHANICAL_PUMP_COG = PartialModel.of(Createadditional.asResource("block/creative_mechanical_pump/cog")),
            CREATIVE_INERT_SHAFT = AllPartialModels.SHAFT,
            CREATIVE_INERT_COGWHEEL = AllPartialModels.SHAFTLESS_COGWHEEL,
            CREATIVE_INERT_LARGE_COGWHEEL_SHAFTLESS = AllPartialModels.SHAFTLESS_LARGE_COGWHEEL,
            CREATIVE_INERT_COGWHEEL_SHAFT = AllPartialModels.SHAFT,
            CREATIVE_INERT_SHAFT_HALF = AllPartialModels.SHAFT_HALF,
            SHAFT_OPENING = PartialModel.of(Createadditional.asResource("block/flexible_shaft/opening")),
            SHAFT_OPENING_REVERSED = PartialModel.of(Createadditional.asResource("block/flexible_shaft/opening_reversed"));

    /**
     * Empty; calling it loads the class, so the fields above, including the two PartialModel.of
     * entries, are initialized.
     */
    public static void init() {
    }

}
