package net.jalvivio.bulletsboats.entities.models;

import com.google.common.collect.ImmutableList;

import net.jalvivio.bulletsboats.entities.custom.LargeBoatPart;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.WaterPatchModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * One segment of a large boat: a bottom with a side wall on each hand. The back wall and the
 * paddles are not in m_6195_, so the renderer draws them only on the segments that need them.
 */
public class LargeBoatPartModel extends ListModel<LargeBoatPart> implements WaterPatchModel {
    private final ModelPart back;
    private final ModelPart leftPaddle;
    private final ModelPart rightPaddle;
    private final ModelPart waterPatch;

    private final ImmutableList<ModelPart> parts;

    public LargeBoatPartModel(ModelPart root) {
        // These names must match the ones given to m_171599_ in createBodyModel.
        this.back = root.m_171324_("back");
        this.leftPaddle = root.m_171324_("left_paddle");
        this.rightPaddle = root.m_171324_("right_paddle");
        this.waterPatch = root.m_171324_("water_patch");
        this.parts = ImmutableList.of(root.m_171324_("bottom"), root.m_171324_("left"), root.m_171324_("right"));
    }

    /**
     * The segment is 16 long on x, one block, and 20 wide on z between the two walls. Model y
     * points down, so the walls stand at y -4 to 2 on a bottom that runs from 1.5 to 4.5. The boat
     * textures the renderer uses are 128 by 64.
     */
    public static LayerDefinition createBodyModel() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        partdefinition.m_171599_("bottom", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -1.5F, -10.0F, 16.0F, 3.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.0F, 0.0F));
        partdefinition.m_171599_("left", CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(-8.0F, -6.0F, -1.0F, 16.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, 10.0F));
        partdefinition.m_171599_("right", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-8.0F, -6.0F, -1.0F, 16.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, -10.0F));
        // Closes the far end of the last segment, between the two walls.
        partdefinition.m_171599_("back", CubeListBuilder.m_171558_().m_171514_(40, 24).m_171488_(-1.0F, -6.0F, -9.0F, 2.0F, 6.0F, 18.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-9.0F, 2.0F, 0.0F));
        // The paddles stick out sideways over each wall.
        partdefinition.m_171599_("left_paddle", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -5.0F, 10.0F));
        partdefinition.m_171599_("right_paddle", CubeListBuilder.m_171558_().m_171514_(64, 20).m_171488_(-1.0F, -1.0F, -16.0F, 2.0F, 2.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -5.0F, -10.0F));
        // A thin sheet level with the top of the walls, so the water mask hides the water inside.
        partdefinition.m_171599_("water_patch", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -1.0F, -9.0F, 16.0F, 1.0F, 18.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -3.0F, 0.0F));
        return LayerDefinition.m_171565_(meshdefinition, 128, 64);
    }

    @Override
    public Iterable<ModelPart> m_6195_() {
        return this.parts;
    }

    /**
     * Nothing moves: the paddles keep the pose set in createBodyModel.
     */
    @Override
    public void m_6973_(LargeBoatPart part, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    public ModelPart getBack() {
        return this.back;
    }

    public ModelPart getLeftPaddle() {
        return this.leftPaddle;
    }

    public ModelPart getRightPaddle() {
        return this.rightPaddle;
    }

    @Override
    public ModelPart m_102282_() {
        return this.waterPatch;
    }
}
