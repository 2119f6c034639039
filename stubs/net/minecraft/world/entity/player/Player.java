// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Player {
    public boolean shiftKeyDown;
    public ItemStack mainHand = ItemStack.EMPTY;

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }
}
