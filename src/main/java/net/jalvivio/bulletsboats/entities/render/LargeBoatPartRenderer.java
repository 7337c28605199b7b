/*
 * Draws one segment of a multi-segment boat, posed from its parent LargeBoat rather than from the
 * segment itself. Each frame takes yaw, hurt wobble and bubble tilt from the parent and draws the
 * shared part model. It adds a back piece on segments past the parent's size, paddles on every
 * fifth segment, and a water patch. Without a parent the segment draws nothing, and its texture
 * falls back to OAK.
 */
package net.jalvivio.bulletsboats.entities.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.jalvivio.bulletsboats.entities.ModModelLayers;
import net.jalvivio.bulletsboats.entities.custom.LargeBoat;
import net.jalvivio.bulletsboats.entities.custom.LargeBoatPart;
import net.jalvivio.bulletsboats.entities.models.LargeBoatPartModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.vehicle.Boat;

import org.joml.Quaternionf;

public class LargeBoatPartRenderer extends EntityRenderer<LargeBoatPart> {
    /**
     * One instance serves every segment; the per-segment differences come only from the extra part
     * draws in m_7392_.
     */
    private final LargeBoatPartModel partModel;

    public LargeBoatPartRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.partModel = new LargeBoatPartModel(context.m_174023_(ModModelLayers.LARGE_BOAT_PART));
    }

    @Override
    public ResourceLocation m_5478_(LargeBoatPart boatPart) {
        LargeBoat parentBoat = boatPart.getParentBoat();
        Boat.Type variant = (parentBoat != null) ? parentBoat.m_28554_() : Boat.Type.OAK;
        return new ResourceLocation(getTextureLocation(variant, false));
    }

    @Override
    public void m_7392_(LargeBoatPart part, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        LargeBoat boat = part.getParentBoat();
        // Returns before the push, so the pose stack stays balanced, and super is not called for a
        // part without a parent.
        if (boat == null) return;

        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, 0.375F, 0.0F);

        // The yaw change is wrapped into -180..180 before interpolating, so crossing the 0/360
        // seam turns the short way. For example, f_19859_ 350 and m_146908_() 10 give -340,
        // wrapped to 20, and at partialTicks 0.5 the result is 360.
        float yawDiff = boat.m_146908_() - boat.f_19859_;
        if (yawDiff > 180.0F) yawDiff -= 360.0F;
        else if (yawDiff < -180.0F) yawDiff += 360.0F;
        float interpolatedYaw = boat.f_19859_ + (yawDiff * partialTicks);

        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - interpolatedYaw));

        float hurtTime = boat.m_38385_() - partialTicks;
        float damage = boat.m_38384_() - partialTicks;
        if (damage < 0.0F) damage = 0.0F;
        if (hurtTime > 0.0F) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14031_(hurtTime) * hurtTime * damage / 10.0F * boat.m_38386_()));
        }

        float bubbleAngle = boat.m_38352_(partialTicks);
        if (!Mth.m_14033_(bubbleAngle, 0.0F)) {
            poseStack.m_252781_((new Quaternionf()).setAngleAxis(bubbleAngle * 0.017453292F, 1.0F, 0.0F, 1.0F));
        }

        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));

        LargeBoatPartModel model = this.partModel;
        model.m_6973_(part, partialTicks, 0.0F, -0.1F, 0.0F, 0.0F);

        ResourceLocation texture = this.m_5478_(part);

        VertexConsumer mainBuffer = buffer.m_6299_(model.m_103119_(texture));
        model.m_7695_(poseStack, mainBuffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // True once getIndex() reaches getSize(); for size 3 that is index 3 and up.
        if (part.getIndex() + 1 > boat.getSize()) model.getBack().m_104306_(poseStack, mainBuffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // Paddles go on indices 0, 5, 10 and so on, drawn with the same buffer and pose as the
        // body.
        if (part.getIndex() % 5 == 0) {
            model.getLeftPaddle().m_104306_(poseStack, mainBuffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            model.getRightPaddle().m_104306_(poseStack, mainBuffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }

        // The water patch is drawn into RenderType.m_110478_ only when the parent's m_5842_() is
        // false.
        if (!boat.m_5842_()) {
            VertexConsumer waterMask = buffer.m_6299_(RenderType.m_110478_());
            model.m_102282_().m_104301_(poseStack, waterMask, packedLight, OverlayTexture.f_118083_);
        }

        poseStack.m_85849_();
        super.m_7392_(part, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    private static String getTextureLocation(Boat.Type type, boolean chestBoat) {
        return chestBoat ? "textures/entity/chest_boat/" + type.m_38429_() + ".png" : "textures/entity/boat/" + type.m_38429_() + ".png";
    }
}
