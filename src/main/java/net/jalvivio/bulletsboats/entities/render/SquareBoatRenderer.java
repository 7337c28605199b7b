/*
 * Builds one texture-and-model pair for every boat type, storing them in the inherited f_173934_
 * map, and adjusts the square model before each draw call goes to the superclass. The map is built
 * once in the constructor, so every boat of the same type shares one model instance. Visibility
 * flags set for one boat therefore stay in place until the next SquareBoat of that type overwrites
 * them, which is why each call sets them again.
 */
package net.jalvivio.bulletsboats.entities.render;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

import net.jalvivio.bulletsboats.entities.custom.SquareBoat;
import net.jalvivio.bulletsboats.entities.models.SquareBoatModel;
import net.minecraft.client.model.ChestRaftModel;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.RaftModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.BoatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.Boat;

/**
 * Renderer for SquareBoat entities using a SquareBoatModel whose parts are shown or hidden
 * depending on the boat's width and length.
 */
public class SquareBoatRenderer extends BoatRenderer {

    public SquareBoatRenderer(EntityRendererProvider.Context context) {
        // The superclass is given false for its flag, and the map it fills is then replaced by the
        // one built below.
        super(context, false);
        this.f_173934_ = Stream.of(Boat.Type.values())
                .collect(ImmutableMap.toImmutableMap(type -> type, type -> {
                    // The texture is built with chestBoat false, giving "textures/entity/boat/"
                    // plus type.m_38429_() plus ".png". Because it has no namespace,
                    // ResourceLocation uses the default "minecraft" one.
                    ResourceLocation texture = new ResourceLocation(m_234565_(type, false));
                    ListModel<Boat> model = m_245348_(context, type, false);
                    return Pair.of(texture, model);
                }));
    }

    private ListModel<Boat> m_245348_(EntityRendererProvider.Context context, Boat.Type type, boolean chestBoat) {
        // The chest layer is only chosen when chestBoat is true, and the constructor always passes
        // false.
        ModelLayerLocation layerLocation = chestBoat ? ModelLayers.m_233550_(type) : ModelLayers.m_171289_(type);
        ModelPart root = context.m_174023_(layerLocation);
        // BAMBOO never gets a SquareBoatModel, so its boats skip the visibility step in m_7392_.
        if (type == Boat.Type.BAMBOO) {
            return chestBoat ? new ChestRaftModel(root) : new RaftModel(root);
        }
        return new SquareBoatModel(root);
    }

    @Override
    public void m_7392_(
            Boat boat,
            float entityYaw,
            float partialTicks,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight) {

        // Any other Boat subclass goes straight to the superclass with the shared model left in
        // whatever state the last SquareBoat put it in.
        if (boat instanceof SquareBoat squareBoat) {
            var modelPair = this.f_173934_.get(boat.m_28554_());
            var model = modelPair.getSecond();
            if (model instanceof SquareBoatModel squareModel) {
                int width = squareBoat.getWidth();
                int length = squareBoat.getLength();
                // Only the second and fourth flags vary. For width 0 and length 2 the call is
                // setVisible(true, false, true, true), and for width 3 and length 0 it is
                // setVisible(true, true, true, false).
                squareModel.setVisible(true, length == 0, true, width == 0);
                squareModel.setPaddlesVisible(true, width == 0);
            }
        }

        super.m_7392_(boat, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * With chestBoat true the path points into the chest_boat folder instead; both paths use the
     * same m_38429_ name.
     */
    private static String m_234565_(Boat.Type type, boolean chestBoat) {
        return chestBoat
                ? "textures/entity/chest_boat/" + type.m_38429_() + ".png"
                : "textures/entity/boat/" + type.m_38429_() + ".png";
    }
}
