/*
 * Replaces the network's capacity calculation when StressAmplifiers asks for it: each source still
 * held by its level adds its actual capacity times a multiplier of at least one, stale sources
 * leave the shared sources map, and unloaded capacity is added.
 */
package com.xr6662.additional.mixin;

import com.simibubi.create.content.kinetics.KineticNetwork;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.xr6662.additional.content.stress.StressAmplifiers;

import java.util.Iterator;
import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(KineticNetwork.class)
public abstract class KineticNetworkMixin {
    @Shadow public Map<KineticBlockEntity, Float> sources;

    @Shadow private float unloadedCapacity;

    @Shadow public abstract float getActualCapacityOf(KineticBlockEntity blockEntity);

    @Inject(
            method = "calculateCapacity",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void createAdditional$stressPumpCapacity(CallbackInfoReturnable<Float> cir) {
        KineticNetwork self = (KineticNetwork) (Object) this;
        // Returning without setting a value lets the original calculation run unchanged.
        if (!StressAmplifiers.needsCustomCapacity(self)) {
            return;
        }

        float present = 0.0F;
        // Sources no longer present in their level are dropped from the network
        Iterator<KineticBlockEntity> iterator = this.sources.keySet().iterator();
        while (iterator.hasNext()) {
            KineticBlockEntity be = iterator.next();
            // Counts a source only if its level still holds this exact instance at its position.
            if (be.getLevel() != null && be.getLevel().getBlockEntity(be.getBlockPos()) == be) {
                float factor = StressAmplifiers.multiplierFor(self, be);
                // An amplifier never reduces a source's capacity
                if (factor < 1.0F) {
                    // For example, a factor of 0.5 becomes 1, so a source with capacity 256 adds
                    // 256.
                    factor = 1.0F;
                }
                present += this.getActualCapacityOf(be) * factor;
            } else {
                iterator.remove();
            }
        }
        // Setting the value cancels the original method; 256 present plus 128 unloaded returns
        // 384.
        cir.setReturnValue(present + this.unloadedCapacity);
    }
}
