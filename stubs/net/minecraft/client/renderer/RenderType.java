// Stand-in for Minecraft 1.20.1: a named way of drawing, with its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType WATER_MASK = new RenderType("water_mask");
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    /**
     * Makes a new object on each call; Minecraft caches one per texture.
     */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull " + texture);
    }

    public static RenderType m_110478_() {
        return WATER_MASK;
    }

    @Override
    public String toString() {
        return name;
    }
}
