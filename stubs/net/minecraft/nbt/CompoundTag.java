// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean contains(String key, int type) {
        // Checks the type only for byte arrays, while Minecraft compares the stored tag's type id
        // for every type.
        return type == TAG_BYTE_ARRAY ? values.get(key) instanceof byte[] : values.containsKey(key);
    }

    public byte[] getByteArray(String key) {
        return values.get(key) instanceof byte[] b ? b : new byte[0];
    }

    public void putByteArray(String key, byte[] value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }
}
