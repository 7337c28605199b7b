// Stand-in for Minecraft 1.20.1: the boat body model and its layer definition.
package net.minecraft.client.model;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.vehicle.Boat;

public class BoatModel extends ListModel<Boat> implements WaterPatchModel {
    protected ModelPart f_170459_;
    protected ModelPart f_170460_;
    private final ModelPart waterPatch;
    private final ImmutableList<ModelPart> parts;

    public BoatModel(ModelPart root) {
        this.f_170459_ = root.m_171324_("left_paddle");
        this.f_170460_ = root.m_171324_("right_paddle");
        this.waterPatch = root.m_171324_("water_patch");
        this.parts = m_245539_(root).build();
    }

    protected ImmutableList.Builder<ModelPart> m_245539_(ModelPart root) {
        return ImmutableList.<ModelPart>builder().add(root.m_171324_("bottom"), root.m_171324_("back"), root.m_171324_("front"),
                root.m_171324_("right"), root.m_171324_("left"), f_170459_, f_170460_);
    }

    public static LayerDefinition m_246613_() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        for (String name : List.of("bottom", "back", "front", "right", "left", "left_paddle", "right_paddle", "water_patch")) {
            // Every part here is an empty cube list at the origin; the game's BoatModel gives each
            // part sized boxes and its own position and rotation.
            root.m_171599_(name, CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    /**
     * Empty here, whereas the game's BoatModel swings the paddles in this method.
     */
    @Override
    public void m_6973_(Boat boat, float partialTicks, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public ImmutableList<ModelPart> m_6195_() {
        return parts;
    }

    @Override
    public ModelPart m_102282_() {
        return waterPatch;
    }
}
