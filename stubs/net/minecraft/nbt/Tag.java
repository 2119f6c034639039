// Stand-in for Minecraft's Tag: the tag type id the mod reads.
package net.minecraft.nbt;

public interface Tag {
    int TAG_BYTE_ARRAY = 7;
}
