/*
 * Forwards the end of every server tick to AbstractLowEntityKineticBlockEntity, so its shared
 * per-tick work runs once per server tick.
 */
package com.xr6662.additional;

import com.xr6662.additional.content.inert.lazy.AbstractLowEntityKineticBlockEntity;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = Createadditional.MODID)
public class CAEvents {

    @SubscribeEvent
    public static void onServerTickPost(ServerTickEvent.Post event) {
        AbstractLowEntityKineticBlockEntity.onTick(event);
    }
}
