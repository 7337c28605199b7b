/*
 * Draws one cell of a grid-shaped boat, posed from its parent SquareBoat. Each frame interpolates
 * the parent's yaw and applies its hurt wobble and bubble tilt. It then works out the cell's row
 * and column from its index and shows only the sides and paddles on the grid edge. Finally it
 * draws the shared SquareBoatModel and its water patch. Without a parent nothing is drawn.
 */
package net.jalvivio.bulletsboats.entities.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.jalvivio.bulletsboats.entities.ModModelLayers;
import net.jalvivio.bulletsboats.entities.custom.SquareBoat;
import net.jalvivio.bulletsboats.entities.custom.SquareBoatPart;
import net.jalvivio.bulletsboats.entities.models.SquareBoatModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.vehicle.Boat;

import org.joml.Quaternionf;

public class SquareBoatPartRenderer extends EntityRenderer<SquareBoatPart> {
    /**
     * Shared by every cell; the visibility flags persist between draws, so each draw sets all of
     * them first.
     */
    private final SquareBoatModel partModel;

    public SquareBoatPartRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.partModel = new SquareBoatModel(context.m_174023_(ModModelLayers.SQUARE_BOAT_PART));
    }

    @Override
    public ResourceLocation m_5478_(SquareBoatPart boatPart) {
        SquareBoat parentBoat = boatPart.getParentBoat();
        Boat.Type variant = (parentBoat != null) ? parentBoat.m_28554_() : Boat.Type.OAK;
        return new ResourceLocation(getTextureLocation(variant, false));
    }

    @Override
    public void m_7392_(SquareBoatPart part, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        SquareBoat boat = part.getParentBoat();
        if (boat == null) return;

        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, 0.375F, 0.0F);

        // The change is wrapped into -180..180, so a difference of 340 degrees becomes -20 and the
        // interpolation takes the short way round.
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

        SquareBoatModel model = this.partModel;
        model.m_6973_(boat, partialTicks, 0.0F, -0.1F, 0.0F, 0.0F);

        int width = boat.getWidth();
        int length = boat.getLength();
        int index = part.getIndex();

        // Parts are laid out row by row, each row holding length + 1 parts
        int row = index / (length + 1);
        // For length 3, each row has 4 cells: index 9 gives row 2, column 1, and index 11 gives
        // row 2, column 3, which is the back.
        int col = index % (length + 1);

        // Rows run 0..width and columns 0..length, so with width 2, index 11 is both back and
        // right. With length 0, every cell is marked both front and back.
        boolean isFront = (col == 0);
        boolean isBack = (col == length);
        boolean isLeft = (row == 0);
        boolean isRight = (row == width);

        model.setVisible(isFront, isBack, isLeft, isRight);
        // Paddles follow the left and right edges, so only rows 0 and width carry them.
        model.setPaddlesVisible(isLeft, isRight);

        ResourceLocation texture = this.m_5478_(part);

        VertexConsumer mainBuffer = buffer.m_6299_(model.m_103119_(texture));
        model.m_7695_(poseStack, mainBuffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // The water patch is drawn only while the parent's m_5842_() is false.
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
