// Stand-in for Minecraft 1.20.1: draws a boat with the model and texture of its wood.
package net.minecraft.client.renderer.entity;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.model.ChestRaftModel;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.RaftModel;
import net.minecraft.client.model.WaterPatchModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.Boat;

public class BoatRenderer extends EntityRenderer<Boat> {
    protected Map<Boat.Type, Pair<ResourceLocation, ListModel<Boat>>> f_173934_;

    public BoatRenderer(EntityRendererProvider.Context context, boolean chestBoat) {
        super(context);
        this.f_114477_ = 0.8F;
        this.f_173934_ = Stream.of(Boat.Type.values()).collect(ImmutableMap.toImmutableMap(type -> type, type -> {
            String folder = chestBoat ? "chest_boat" : "boat";
            ModelPart root = context.m_174023_(chestBoat ? ModelLayers.m_233550_(type) : ModelLayers.m_171289_(type));
            ListModel<Boat> model = type == Boat.Type.BAMBOO
                    ? (chestBoat ? new ChestRaftModel(root) : new RaftModel(root))
                    : (chestBoat ? new ChestBoatModel(root) : new BoatModel(root));
            return Pair.of(new ResourceLocation("textures/entity/" + folder + "/" + type.m_38429_() + ".png"), model);
        }));
    }

    @Override
    public ResourceLocation m_5478_(Boat boat) {
        return f_173934_.get(boat.m_28554_()).getFirst();
    }

    @Override
    public void m_7392_(Boat boat, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        pose.m_85836_();
        pose.m_252880_(0.0F, 0.375F, 0.0F);
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0F - entityYaw));
        // Minecraft tilts the boat here for hurt wobble and bubble columns; this stub skips both.
        pose.m_85841_(-1.0F, -1.0F, 1.0F);
        pose.m_252781_(Axis.f_252436_.m_252977_(90.0F));
        Pair<ResourceLocation, ListModel<Boat>> resources = f_173934_.get(boat.m_28554_());
        ListModel<Boat> model = resources.getSecond();
        model.m_6973_(boat, partialTicks, 0.0F, -0.1F, 0.0F, 0.0F);
        VertexConsumer consumer = buffers.m_6299_(model.m_103119_(resources.getFirst()));
        model.m_7695_(pose, consumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        if (!boat.m_5842_() && model instanceof WaterPatchModel waterPatch) {
            waterPatch.m_102282_().m_104301_(pose, buffers.m_6299_(RenderType.m_110478_()), packedLight, OverlayTexture.f_118083_);
        }
        pose.m_85849_();
        super.m_7392_(boat, entityYaw, partialTicks, pose, buffers, packedLight);
    }
}
