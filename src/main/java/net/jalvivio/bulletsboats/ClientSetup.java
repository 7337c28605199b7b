/*
 * Client-only subscriber on the mod bus. It tells the game which renderer draws each entity type
 * from ModEntityTypes, and which factory builds the model for each layer key from ModModelLayers.
 * Both handlers are static and run during client loading. A renderer that asks for a layer key
 * relies on that key being paired with a factory in the second handler.
 */
package net.jalvivio.bulletsboats;

import net.jalvivio.bulletsboats.entities.ModEntityTypes;
import net.jalvivio.bulletsboats.entities.ModModelLayers;
import net.jalvivio.bulletsboats.entities.models.FishingRodLayerModel;
import net.jalvivio.bulletsboats.entities.models.LargeBoatPartModel;
import net.jalvivio.bulletsboats.entities.render.FishBoatRenderer;
import net.jalvivio.bulletsboats.entities.render.LargeBoatPartRenderer;
import net.jalvivio.bulletsboats.entities.render.LargeBoatRenderer;
import net.jalvivio.bulletsboats.entities.render.SquareBoatPartRenderer;
import net.jalvivio.bulletsboats.entities.render.SquareBoatRenderer;
import net.minecraft.client.model.BoatModel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = BulletsBoats.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientSetup {

    @SubscribeEvent
    public static void registerEntityRenderer(EntityRenderersEvent.RegisterRenderers event){
        // Each registered type needs a renderer here, parts included, or the client cannot draw it.
        event.registerEntityRenderer(ModEntityTypes.LARGE_BOAT.get(), LargeBoatRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.LARGE_BOAT_PART.get(), LargeBoatPartRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.SQUARE_BOAT.get(), SquareBoatRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.SQUARE_BOAT_PART.get(), SquareBoatPartRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FISH_BOAT.get(), FishBoatRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinition(EntityRenderersEvent.RegisterLayerDefinitions event){
        // The large boat and the square boat part both use the stock boat model factory, so they
        // get the same shape under different layer keys.
        event.registerLayerDefinition(ModModelLayers.LARGE_BOAT, BoatModel::m_246613_);
        // Large boat parts, and the fishing rod layer below, get their meshes from this mod's own
        // model classes instead.
        event.registerLayerDefinition(ModModelLayers.LARGE_BOAT_PART, LargeBoatPartModel::createBodyModel);
        event.registerLayerDefinition(ModModelLayers.SQUARE_BOAT_PART, BoatModel::m_246613_);
        event.registerLayerDefinition(ModModelLayers.FISHING_ROD_LAYER, FishingRodLayerModel::createBodyLayer);
    }
}
