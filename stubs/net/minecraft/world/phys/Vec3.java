// Stand-in for Minecraft 1.20.1: an immutable vector.
package net.minecraft.world.phys;

import net.minecraft.util.Mth;

/**
 * Unlike Minecraft's Vec3, equals and hashCode aren't overridden here, so two vectors with equal
 * coordinates are not equal.
 */
public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public Vec3 add(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }

    public Vec3 m_82490_(double factor) { return new Vec3(f_82479_ * factor, f_82480_ * factor, f_82481_ * factor); }

    /** Turns the vector about the y axis by the given radians. */
    public Vec3 m_82524_(float radians) {
        float cos = Mth.m_14089_(radians);
        float sin = Mth.m_14031_(radians);
        return new Vec3(f_82479_ * cos + f_82481_ * sin, f_82480_, f_82481_ * cos - f_82479_ * sin);
    }

    @Override
    public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
