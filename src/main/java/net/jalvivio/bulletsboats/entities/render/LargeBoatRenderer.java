/*
 * Boat renderer that keeps the inherited BoatRenderer drawing but swaps in its own per-type
 * texture and model table, so non-bamboo boats use LargeBoatModel. After super builds its own map,
 * the constructor replaces the inherited f_173934_ map, pairing each Boat.Type with a texture path
 * and a model.
 */
package net.jalvivio.bulletsboats.entities.render;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.stream.Stream;

import net.jalvivio.bulletsboats.entities.models.LargeBoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.model.ChestRaftModel;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.RaftModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.BoatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.Boat;

public class LargeBoatRenderer extends BoatRenderer {

    public LargeBoatRenderer(EntityRendererProvider.Context context) {
        super(context, false);
        this.f_173934_ = Stream.of(Boat.Type.values()).collect(ImmutableMap.toImmutableMap(
                type -> type,
                type -> Pair.of(
                        new ResourceLocation(m_234565_(type, false)),
                        m_245348_(context, type, false)
                )
        ));
    }

    /**
     * BAMBOO keeps a raft model; with chestBoat false, as the constructor always passes, every
     * other type gets LargeBoatModel.
     */
    private ListModel<Boat> m_245348_(EntityRendererProvider.Context context, Boat.Type type, boolean chestBoat) {
        ModelLayerLocation layerLocation = chestBoat ? ModelLayers.m_233550_(type) : ModelLayers.m_171289_(type);
        ModelPart modelPart = context.m_174023_(layerLocation);
        if (type == Boat.Type.BAMBOO) {
            return chestBoat ? new ChestRaftModel(modelPart) : new RaftModel(modelPart);
        }
        return chestBoat ? new ChestBoatModel(modelPart) : new LargeBoatModel(modelPart);
    }

    /**
     * The path uses the type's m_38429_() name under textures/entity/boat/, or under chest_boat/
     * when chestBoat is true.
     */
    private static String m_234565_(Boat.Type type, boolean chestBoat) {
        return chestBoat ? "textures/entity/chest_boat/" + type.m_38429_() + ".png" : "textures/entity/boat/" + type.m_38429_() + ".png";
    }
}
