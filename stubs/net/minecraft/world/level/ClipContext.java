// Stand-in for Minecraft 1.20.1: how a look ray treats fluids.
package net.minecraft.world.level;

public class ClipContext {
    public enum Fluid { NONE, ANY }
}
