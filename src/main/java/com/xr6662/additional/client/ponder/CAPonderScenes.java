/*
 * Declares the Ponder storyboards and tag memberships for the creative mechanical pump, the stress
 * pump and the creative stress pump. Each method wraps the helper with a key function, so
 * registrate block entries can be passed in place of resource locations.
 */
package com.xr6662.additional.client.ponder;

import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags;
import com.tterrag.registrate.util.entry.ItemProviderEntry;
import com.xr6662.additional.content.CABlocks;

import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;

public class CAPonderScenes {

    public static void register(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        // withKeyFunction maps each entry to its registry id, which lets the CABlocks entries act
        // as keys.
        PonderSceneRegistrationHelper<ItemProviderEntry<?, ?>> HELPER = helper.withKeyFunction(DeferredHolder::getId);

        // The creative pump reuses Create's mechanical pump schematics by naming them in the
        // create namespace, while the scene logic comes from CreativePumpScenes.
        HELPER.forComponents(CABlocks.CREATIVE_MECHANICAL_PUMP)
                .addStoryBoard(ResourceLocation.fromNamespaceAndPath("create", "mechanical_pump/flow"), CreativePumpScenes::flow,
                        AllCreatePonderTags.FLUIDS, AllCreatePonderTags.KINETIC_APPLIANCES, AllCreatePonderTags.CREATIVE)
                .addStoryBoard(ResourceLocation.fromNamespaceAndPath("create", "mechanical_pump/speed"), CreativePumpScenes::speed);

        // The plain string paths here carry no namespace, unlike the create-namespaced ids above,
        // so they resolve through the helper rather than pointing at Create's schematics.
        HELPER.forComponents(CABlocks.STRESS_PUMP)
                .addStoryBoard("stress_pump/capacity", StressPumpScenes::brassCapacity,
                        AllCreatePonderTags.KINETIC_RELAYS, AllCreatePonderTags.REDSTONE)
                .addStoryBoard("stress_pump/relay", StressPumpScenes::brassRelay,
                        AllCreatePonderTags.KINETIC_RELAYS, AllCreatePonderTags.REDSTONE);

        HELPER.forComponents(CABlocks.CREATIVE_STRESS_PUMP)
                .addStoryBoard("creative_stress_pump/multiplier", StressPumpScenes::creativeMultiplier,
                        AllCreatePonderTags.KINETIC_RELAYS, AllCreatePonderTags.CREATIVE);
    }

    public static void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        PonderTagRegistrationHelper<ItemProviderEntry<?, ?>> HELPER = helper.withKeyFunction(DeferredHolder::getId);

        // The creative pump is added under fluids, kinetic appliances, kinetic sources and
        // creative, so it is listed on each of those Ponder tag pages.
        HELPER.addToTag(AllCreatePonderTags.FLUIDS)
                .add(CABlocks.CREATIVE_MECHANICAL_PUMP);
        HELPER.addToTag(AllCreatePonderTags.KINETIC_APPLIANCES)
                .add(CABlocks.CREATIVE_MECHANICAL_PUMP);
        HELPER.addToTag(AllCreatePonderTags.KINETIC_SOURCES)
                .add(CABlocks.CREATIVE_MECHANICAL_PUMP);
        HELPER.addToTag(AllCreatePonderTags.CREATIVE)
                .add(CABlocks.CREATIVE_MECHANICAL_PUMP)
                .add(CABlocks.CREATIVE_STRESS_PUMP);
        // Both stress pumps are listed as kinetic relays. Only the non-creative one is also under
        // redstone, matching the tags on its storyboards.
        HELPER.addToTag(AllCreatePonderTags.KINETIC_RELAYS)
                .add(CABlocks.STRESS_PUMP)
                .add(CABlocks.CREATIVE_STRESS_PUMP);
        HELPER.addToTag(AllCreatePonderTags.REDSTONE)
                .add(CABlocks.STRESS_PUMP);
    }
}
