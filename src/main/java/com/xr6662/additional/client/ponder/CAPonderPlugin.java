/*
 * Ponder plugin that ties this mod's id to its scenes and tags. Both registration callbacks hand
 * the helper straight on to CAPonderScenes.
 */
package com.xr6662.additional.client.ponder;

import com.xr6662.additional.Createadditional;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class CAPonderPlugin implements PonderPlugin {

    @Override
    public String getModId() {
        return Createadditional.MODID;
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        CAPonderScenes.register(helper);
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        CAPonderScenes.registerTags(helper);
    }
}
