// Stand-in for Registrate's ItemProviderEntry.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemProviderEntry<R, T extends R> extends RegistryEntry<R, T> {
    public ItemProviderEntry(ResourceLocation id) {
        super(id);
    }

    public ItemStack asStack() {
        return new ItemStack((ItemLike) get());
    }

    public boolean isIn(ItemStack stack) {
        return stack.getItem() != null && stack.getItem() == ((ItemLike) get()).asItem();
    }
}
