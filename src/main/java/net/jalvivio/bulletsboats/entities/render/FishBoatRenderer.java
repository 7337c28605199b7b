/*
 * Draws a boat entity with a fishing rod model on top. The constructor builds a texture and boat
 * model for each Boat.Type into boatResources. Each frame, m_7392_ looks up the entity's type
 * there and applies yaw, hurt wobble and bubble tilt to the pose stack. It then draws the boat and
 * its water patch, and draws the rod model in a frame turned 180 degrees and lowered. m_5478_ and
 * getModelWithLocation read the same map.
 */
package net.jalvivio.bulletsboats.entities.render;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.stream.Stream;

import net.jalvivio.bulletsboats.BulletsBoats;
import net.jalvivio.bulletsboats.entities.ModModelLayers;
import net.jalvivio.bulletsboats.entities.custom.FishBoatEntity;
import net.jalvivio.bulletsboats.entities.models.FishingRodLayerModel;
import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.model.ChestRaftModel;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.RaftModel;
import net.minecraft.client.model.WaterPatchModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.vehicle.Boat;

import org.joml.Quaternionf;

public class FishBoatRenderer extends EntityRenderer<FishBoatEntity> {
    private static final ResourceLocation FISHING_ROD_TEXTURE = new ResourceLocation(BulletsBoats.MOD_ID, "textures/entity/fishing_rod.png");
    private final FishingRodLayerModel rods;
    /**
     * Immutable, with one entry for each Boat.Type value, pairing that type's texture with its
     * model.
     */
    public final Map<Boat.Type, Pair<ResourceLocation, ListModel<Boat>>> boatResources;

    public FishBoatRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.rods = new FishingRodLayerModel(context.m_174023_(ModModelLayers.FISHING_ROD_LAYER));
        this.f_114477_ = 0.8F;
        // Always false here, so every type gets the plain boat texture path and a non-chest model.
        boolean chestBoat = false;
        this.boatResources = Stream.of(Boat.Type.values()).collect(ImmutableMap.toImmutableMap(
                type -> type,
                type -> Pair.of(
                        new ResourceLocation(
                                FishBoatRenderer.getTextureLocation(type, chestBoat)
                        ),
                        this.createBoatModel(context, type, chestBoat)
                )
        ));
    }

    /**
     * BAMBOO gets a raft model and all other types a BoatModel; with chestBoat true, the chest
     * layer and chest variants are used instead.
     */
    private ListModel<Boat> createBoatModel(EntityRendererProvider.Context context, Boat.Type type, boolean chestBoat) {
        ModelLayerLocation layerLocation = chestBoat ? ModelLayers.m_233550_(type) : ModelLayers.m_171289_(type);
        ModelPart modelPart = context.m_174023_(layerLocation);
        if (type == Boat.Type.BAMBOO) {
            return chestBoat ? new ChestRaftModel(modelPart) : new RaftModel(modelPart);
        }
        return chestBoat ? new ChestBoatModel(modelPart) : new BoatModel(modelPart);
    }

    /**
     * For a type whose m_38429_() is n, this yields textures/entity/boat/n.png, or the same name
     * under chest_boat/ when chestBoat is true.
     */
    private static String getTextureLocation(Boat.Type type, boolean chestBoat) {
        return chestBoat ? "textures/entity/chest_boat/" + type.m_38429_() + ".png" : "textures/entity/boat/" + type.m_38429_() + ".png";
    }

    @Override
    public void m_7392_(FishBoatEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        pMatrixStack.m_85836_();
        pMatrixStack.m_252880_(0.0F, 0.375F, 0.0F);
        pMatrixStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - pEntityYaw));
        // Both counters are shifted back by the partial tick so the wobble changes smoothly
        // between ticks. Damage is clamped at zero so it cannot flip the sign of the angle below.
        float hurtTime = pEntity.m_38385_() - pPartialTicks;
        float damage = pEntity.m_38384_() - pPartialTicks;
        if (damage < 0.0F) {
            damage = 0.0F;
        }

        // The angle is m_14031_(hurtTime) * hurtTime * damage / 10 * m_38386_(); when hurtTime is
        // at or below zero, no rotation is applied.
        if (hurtTime > 0.0F) {
            pMatrixStack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14031_(hurtTime) * hurtTime * damage / 10.0F * pEntity.m_38386_()));
        }

        float bubbleAngle = pEntity.m_38352_(pPartialTicks);
        // 0.017453292 turns the degree value into radians for setAngleAxis; the extra rotation is
        // skipped when m_14033_ reports the angle equal to 0.
        if (!Mth.m_14033_(bubbleAngle, 0.0F)) {
            pMatrixStack.m_252781_((new Quaternionf()).setAngleAxis(pEntity.m_38352_(pPartialTicks) * 0.017453292F, 1.0F, 0.0F, 1.0F));
        }

        Pair<ResourceLocation, ListModel<Boat>> pair = this.getModelWithLocation(pEntity);
        ResourceLocation texture = pair.getFirst();
        ListModel<Boat> model = pair.getSecond();
        // This second push keeps the -1 scale on X and Y and the 90 degree turn for the boat model
        // only; the pop below undoes them.
        pMatrixStack.m_85836_();
        pMatrixStack.m_85841_(-1.0F, -1.0F, 1.0F);
        pMatrixStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));
        model.m_6973_(pEntity, pPartialTicks, 0.0F, -0.1F, 0.0F, 0.0F);
        VertexConsumer mainBuffer = pBuffer.m_6299_(model.m_103119_(texture));
        model.m_7695_(pMatrixStack, mainBuffer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // When m_5842_() is false, the patch is drawn into the RenderType.m_110478_ buffer, and
        // only if the model is a WaterPatchModel; other models draw nothing here.
        if (!pEntity.m_5842_()) {
            VertexConsumer waterMask = pBuffer.m_6299_(RenderType.m_110478_());
            if (model instanceof WaterPatchModel waterPatch) {
                waterPatch.m_102282_().m_104301_(pMatrixStack, waterMask, pPackedLight, OverlayTexture.f_118083_);
            }
        }

        // After this pop the rod starts from the yaw, wobble and tilt frame, then is turned 180
        // degrees and lowered 1.125.
        pMatrixStack.m_85849_();
        pMatrixStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        pMatrixStack.m_85837_(0.0D, -1.125D, 0.0D);
        // Rods are skipped while m_20145_() is true; m_6839_ gets the render yaw before m_6973_
        // poses the model.
        if (!pEntity.m_20145_()) {
            this.rods.m_6839_(pEntity, 0.0F, 0.0F, pEntityYaw);
            this.rods.m_6973_(pEntity, pPartialTicks, 0.0F, -0.1F, 0.0F, 0.0F);
            VertexConsumer rodVertexConsumer = pBuffer.m_6299_(RenderType.m_110458_(FISHING_ROD_TEXTURE));
            this.rods.m_7695_(pMatrixStack, rodVertexConsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }

        // Closes the first push before super runs, so the stack ends as the caller passed it.
        pMatrixStack.m_85849_();
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
    }

    @Override
    @Deprecated
    public ResourceLocation m_5478_(FishBoatEntity boat) {
        return this.getModelWithLocation(boat).getFirst();
    }

    public Pair<ResourceLocation, ListModel<Boat>> getModelWithLocation(Boat boat) {
        return this.boatResources.get(boat.m_28554_());
    }
}
