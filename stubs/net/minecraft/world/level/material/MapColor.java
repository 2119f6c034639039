// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

public enum MapColor {
    NONE, STONE, METAL, COLOR_PURPLE, COLOR_ORANGE, TERRACOTTA_YELLOW, COLOR_RED
}
