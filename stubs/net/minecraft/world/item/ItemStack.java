// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public record ItemStack(Item item) {
    public static final ItemStack EMPTY = new ItemStack((Item) null);

    public ItemStack(ItemLike item) {
        this(item == null ? null : item.asItem());
    }

    public Item getItem() {
        return item;
    }
}
