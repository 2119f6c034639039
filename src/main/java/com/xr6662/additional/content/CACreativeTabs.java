/*
 * Creates the mod's single creative-mode tab through a NeoForge deferred register and fills it
 * with the mod's items and blocks in a fixed order. The developer-mode inert blocks are added only
 * when their entries exist. The tab is registered only after register is called with the mod event
 * bus.
 */
package com.xr6662.additional.content;

import com.xr6662.additional.Createadditional;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CACreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, Createadditional.MODID);

    /**
     * The icon is given as a supplier and the contents as a callback, so the block and item
     * entries are read when the tab is built or filled, not while this class loads.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register(
            "main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.create_additional"))
                    .icon(() -> CABlocks.CREATIVE_MECHANICAL_PUMP.asStack())
                    .displayItems((params, output) -> {
                        // PARENT_TAB_ONLY lists each item in this tab but keeps it out of the
                        // search tab; the order of the accept calls is the order shown.
                        output.accept(CABlocks.CREATIVE_MECHANICAL_PUMP.get(), CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                        output.accept(CAItems.INCOMPLETE_STRESS_PUMP.get(), CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                        output.accept(CAItems.REDSTONE_MODULE.get(), CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                        output.accept(CABlocks.STRESS_PUMP.get(), CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                        output.accept(CABlocks.CREATIVE_STRESS_PUMP.get(), CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                        // These three entries are null outside developer mode, so each one is
                        // added only when present.
                        if (CABlocks.CREATIVE_INERT_SHAFT != null) {
                            output.accept(CABlocks.CREATIVE_INERT_SHAFT.get(), CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                        }
                        if (CABlocks.CREATIVE_INERT_COGWHEEL != null) {
                            output.accept(CABlocks.CREATIVE_INERT_COGWHEEL.get(), CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                        }
                        if (CABlocks.CREATIVE_INERT_LARGE_COGWHEEL != null) {
                            output.accept(CABlocks.CREATIVE_INERT_LARGE_COGWHEEL.get(), CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                        }
                        output.accept(CABlocks.CREATIVE_FLEXIBLE_INERT_SHAFT.get(), CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                    })
                    .build()
    );

    /**
     * Hooks the deferred register onto the given bus; without this call the tab is never
     * registered.
     */
    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
