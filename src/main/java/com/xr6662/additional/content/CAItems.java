/*
 * Registers the mod's two plain crafting items: one with a model that parents a custom geometry
 * model, and one with a generated flat item model.
 */
package com.xr6662.additional.content;

import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.ItemEntry;
import com.xr6662.additional.Createadditional;

import net.minecraft.world.item.Item;

public class CAItems {

    private static final CreateRegistrate REGISTRATE = Createadditional.REGISTRATE;

    public static final ItemEntry<Item> INCOMPLETE_STRESS_PUMP = REGISTRATE
            .item("incomplete_stress_pump", Item::new)
            .model((c, p) -> p.withExistingParent(c.getName(), Createadditional.asResource("item/incomplete_stress_pump_geo")))
            .register();

    public static final ItemEntry<Item> REDSTONE_MODULE = REGISTRATE
            .item("redstone_module", Item::new)
            .model((c, p) -> p.generated(c::get))
            .register();

    /**
     * Empty; calling it forces class initialization, so both item registrations above run.
     */
    public static void register() {
    }

}
