/*
 * Adds a texture identifier and integer width and length to the standard boat render state,
 * holding data only.
 */
package net.jalvivio.bulletsboats.entities.render;

import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.resources.Identifier;

/**
 * Render state for {@link AbstractCustomBoatRenderer}.
 */
public class WoodBoatRenderState extends BoatRenderState {
    public Identifier texture;
    public int width;
    public int length;
}
