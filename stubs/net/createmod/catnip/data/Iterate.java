// Stand-in for Catnip's Iterate: the directions in Minecraft's order.
package net.createmod.catnip.data;

import net.minecraft.core.Direction;

public class Iterate {
    public static final Direction[] directions = Direction.values();
}
