/*
 * On each client tick, finds the block the crosshair is on. If that block's entity is one of the
 * creative kinetic types, the code turns its scroll-value slots to the face being looked at, so
 * the value box follows the side the player aims at.
 */
package com.xr6662.additional.client;

import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;
import com.xr6662.additional.Createadditional;
import com.xr6662.additional.content.inert.CreativeFlexibleInertShaftBlockEntity;
import com.xr6662.additional.content.inert.CreativeInertKineticBlockEntity;
import com.xr6662.additional.content.pump.CreativeMechanicalPumpBlockEntity;
import com.xr6662.additional.content.stress.CreativeStressPumpBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = Createadditional.MODID, value = Dist.CLIENT)
public class CAClientEvents {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Nothing happens when no world is loaded or when the crosshair is not on a block, for
        // example on air or an entity.
        if (mc.level == null || !(mc.hitResult instanceof BlockHitResult hit)) return;
        
        Direction face = hit.getDirection();
        
        // Because this is an else-if chain, the first matching type wins. If one of these classes
        // extends another, the more specific check has to stay earlier. The pump moves two slots,
        // its speed and its gear mode.
        if (mc.level.getBlockEntity(hit.getBlockPos()) instanceof CreativeMechanicalPumpBlockEntity pump) {
            faceSlot(pump.generatedSpeed, face);
            faceSlot(pump.gearMode, face);
        } else if (mc.level.getBlockEntity(hit.getBlockPos()) instanceof CreativeStressPumpBlockEntity stress) {
            faceSlot(stress.multiplier, face);
        } else if (mc.level.getBlockEntity(hit.getBlockPos()) instanceof CreativeFlexibleInertShaftBlockEntity flexible) {
            faceSlot(flexible.generatedSpeed, face);
        } else if (mc.level.getBlockEntity(hit.getBlockPos()) instanceof CreativeInertKineticBlockEntity inert) {
            faceSlot(inert.generatedSpeed, face);
        }
    }

    private static void faceSlot(ScrollValueBehaviour behaviour, Direction face) {
        // A null behaviour is skipped, and so is any slot positioning that is not per-side.
        if (behaviour == null) return;
        if (behaviour.getSlotPositioning() instanceof ValueBoxTransform.Sided sided) {
            sided.fromSide(face);
        }
    }
}
