// Stand-in for Minecraft 1.20.1: a kind of statistic.
package net.minecraft.stats;

public class StatType<T> {
    public Stat<T> m_12902_(T value) { return new Stat<>(this, value); }
}
