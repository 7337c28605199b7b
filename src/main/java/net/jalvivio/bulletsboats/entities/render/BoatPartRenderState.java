/*
 * Carries boat render data plus per-part fields; it has no logic, and every field is public and
 * mutable.
 */
package net.jalvivio.bulletsboats.entities.render;

import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.resources.Identifier;

public class BoatPartRenderState extends BoatRenderState {
    public boolean hasParent;
    public Identifier texture;
    public int width;
    public int length;
    public int index;
    public boolean skipWaterPatch;
}
