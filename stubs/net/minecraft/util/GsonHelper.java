// Stand-in for Minecraft 1.20.1: JSON reading helpers.
package net.minecraft.util;

import com.google.gson.JsonObject;

public class GsonHelper {
    public static String m_13851_(JsonObject json, String key, String fallback) {
        return json.has(key) ? json.get(key).getAsString() : fallback;
    }
}
