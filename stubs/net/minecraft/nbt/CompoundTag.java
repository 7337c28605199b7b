// Stand-in for Minecraft 1.20.1: a keyed tag of saved values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int value) { values.put(key, value); }
    /**
     * Only a stored int counts here; Minecraft also converts any other stored number.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public double m_128459_(String key) { return values.get(key) instanceof Double d ? d : 0.0; }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean isEmpty() { return values.isEmpty(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public String toString() { return values.toString(); }
}
