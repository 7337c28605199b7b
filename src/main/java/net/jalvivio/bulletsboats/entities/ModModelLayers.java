/*
 * Client-only model layer keys, each built from a mod resource path plus the layer name "main".
 * ClientSetup pairs keys with model factories, and renderers look models up by the same keys.
 */
package net.jalvivio.bulletsboats.entities;

import net.jalvivio.bulletsboats.BulletsBoats;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only, so this class must never be loaded from server code.
 */
@OnlyIn(Dist.CLIENT)
public class ModModelLayers {
    public static final ModelLayerLocation LARGE_BOAT = new ModelLayerLocation(new ResourceLocation(BulletsBoats.MOD_ID, "large_boat/oak"), "main");

    public static final ModelLayerLocation LARGE_BOAT_PART = new ModelLayerLocation(new ResourceLocation(BulletsBoats.MOD_ID, "large_boat_part/oak"), "main");

    public static final ModelLayerLocation SQUARE_BOAT_PART = new ModelLayerLocation(new ResourceLocation(BulletsBoats.MOD_ID, "square_boat_part/oak"), "main");

    public static final ModelLayerLocation FISH_BOAT = new ModelLayerLocation(new ResourceLocation(BulletsBoats.MOD_ID, "fish_boat/oak"), "main");

    public static final ModelLayerLocation FISHING_ROD_LAYER = new ModelLayerLocation(new ResourceLocation(BulletsBoats.MOD_ID, "fishing_rod_layer"), "main");

}
