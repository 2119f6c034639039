// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    GOLD, DARK_GRAY, GRAY, AQUA, LIGHT_PURPLE, RED, GREEN, WHITE, BOLD
}
