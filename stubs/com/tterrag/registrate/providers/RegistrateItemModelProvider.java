// Stand-in for Registrate's item model provider.
package com.tterrag.registrate.providers;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public interface RegistrateItemModelProvider {
    Object withExistingParent(String name, ResourceLocation parent);

    Object generated(Supplier<? extends ItemLike> item);
}
