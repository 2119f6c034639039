package com.xr6662.additional.client;

import com.xr6662.additional.Createadditional;
import com.xr6662.additional.client.ponder.CAPonderPlugin;

import net.createmod.ponder.foundation.PonderIndex;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = Createadditional.MODID, dist = Dist.CLIENT)
public class CreateadditionalClient {
    /**
     * This constructor runs only on the client; the ponder plugin is added during client setup.
     */
    public CreateadditionalClient(IEventBus modEventBus, ModContainer modContainer) {
        // Client-only setup
        modEventBus.addListener(this::onClientSetup);
    }

    private void onClientSetup(final FMLClientSetupEvent event) {
        PonderIndex.addPlugin(new CAPonderPlugin());
    }
}
