// Stand-in for Minecraft 1.20.1: maths helpers.
package net.minecraft.util;

public class Mth {
    /**
     * Exact here; Minecraft reads a sine table.
     */
    public static float m_14031_(float radians) { return (float) Math.sin(radians); }
    public static float m_14089_(float radians) { return (float) Math.cos(radians); }
    public static boolean m_14033_(float a, float b) { return Math.abs(b - a) < 1.0E-5F; }
}
