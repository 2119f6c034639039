// Stand-in for Create's AllItems.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.ItemEntry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class AllItems {
    /**
     * Typed as plain Item here, while Create's entries hold WrenchItem and GogglesItem.
     */
    public static final ItemEntry<Item> WRENCH = new ItemEntry<>(ResourceLocation.fromNamespaceAndPath("create", "wrench"));
    public static final ItemEntry<Item> GOGGLES = new ItemEntry<>(ResourceLocation.fromNamespaceAndPath("create", "goggles"));
}
