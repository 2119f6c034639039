/*
 * Mod entry point that sets up the shared Create registrate, registers the common config and then
 * drives registration of creative tabs, blocks, items and block entity types. Partial models are
 * set up only on the client. The static block configures the registrate when the class loads,
 * before the constructor makes any registration calls.
 */
package com.xr6662.additional;

import com.mojang.logging.LogUtils;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.simibubi.create.foundation.item.ItemDescription;
import com.simibubi.create.foundation.item.KineticStats;
import com.simibubi.create.foundation.item.TooltipModifier;
import com.xr6662.additional.content.CABlockEntityTypes;
import com.xr6662.additional.content.CABlocks;
import com.xr6662.additional.content.CACreativeTabs;
import com.xr6662.additional.content.CAItems;
import com.xr6662.additional.content.CAPartialModels;

import net.createmod.catnip.lang.FontHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(Createadditional.MODID)
public class Createadditional {
    public static final String MODID = "create_additional";

    public static final Logger LOGGER = LogUtils.getLogger();

    public static final CreateRegistrate REGISTRATE = CreateRegistrate.create(MODID);

    static {
        // A null default tab stops the registrate from placing entries into a creative tab on its
        // own.
        REGISTRATE.defaultCreativeTab((ResourceKey<CreativeModeTab>) null);

        // Every item's tooltip gets Create's standard description styling, followed by its kinetic
        // stats. mapNull lets items without kinetic stats add nothing instead of failing.
        REGISTRATE.setTooltipModifierFactory(
                item -> new ItemDescription.Modifier(item, FontHelper.Palette.STANDARD_CREATE)
                        .andThen(TooltipModifier.mapNull(KineticStats.create(item))));
    }

    public Createadditional(IEventBus modEventBus, ModContainer modContainer) {
        // Register config
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Register all the things!
        REGISTRATE.registerEventListeners(modEventBus);

        CACreativeTabs.register(modEventBus);
        CABlocks.register();
        CAItems.register();
        CABlockEntityTypes.register();
        // Partial models are client rendering data, so a dedicated server skips them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            CAPartialModels.init();
        }
    }

    /**
     * Builds ids in this mod's namespace; for example, asResource("x") gives create_additional:x.
     */
    public static ResourceLocation asResource(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
