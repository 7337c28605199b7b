/*
 * Builds and holds a model of two fishing rods for drawing alongside a Boat. The static
 * createBodyLayer describes the geometry as a mesh with two named parts and a 64 by 64 texture.
 * The constructor takes the baked root, pulls out those two parts by name and keeps them in a
 * fixed list. ListModel draws whatever that list holds, and the empty animation hook leaves the
 * rods at their built pose.
 */
package net.jalvivio.bulletsboats.entities.models;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.vehicle.Boat;

/**
 * Typed to Boat so it can be used with a boat renderer; it keeps no per-frame state beyond the two
 * parts.
 */
public class FishingRodLayerModel extends ListModel<Boat> {
    private final ModelPart fishingRodLeft;
    private final ModelPart fishingRodRight;

    /**
     * Built once in the constructor and never changed afterwards, so the rods are always listed
     * left first, then right.
     */
    private final ImmutableList<ModelPart> parts;

    /**
     * The root must come from the layer that createBodyLayer describes. The lookup strings here
     * have to match the names used there, or the matching part is not found.
     */
    public FishingRodLayerModel(ModelPart root) {
        this.fishingRodLeft = root.m_171324_("fishingRodLeft");
        this.fishingRodRight = root.m_171324_("fishingRodRight");

        ImmutableList.Builder<ModelPart> parts = new ImmutableList.Builder<>();
        parts.add(this.fishingRodLeft,this.fishingRodRight);
        this.parts = parts.build();
    }

    /**
     * Each rod is one part made of nineteen boxes, all 2 units wide on x, that step upward and
     * back to form a bent rod with a grip. The part pose then places each rod to one side of the
     * boat.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The pose (5, 21, 10) puts this rod at positive x. Its box z values sit one higher than
        // the matching boxes of the right rod, while its pose z is one lower, so both rods end up
        // at the same depth. For example, the second box starts at 2 + 10 = 12 here and at 1 + 11
        // = 12 on the right rod.
        partdefinition.m_171599_("fishingRodLeft", CubeListBuilder.m_171558_().m_171514_(12, 9).m_171488_(-1.0F, -7.0F, 0.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(23, 34).m_171488_(-1.0F, -8.0F, 2.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(17, 34).m_171488_(-1.0F, 5.0F, 11.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(11, 34).m_171488_(-1.0F, 6.0F, 10.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(29, 27).m_171488_(-1.0F, 8.0F, 8.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 35).m_171488_(-1.0F, 7.0F, 8.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(29, 33).m_171488_(-1.0F, -8.0F, 1.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 9).m_171488_(-1.0F, -9.0F, 2.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(30, 18).m_171488_(-1.0F, -11.0F, 3.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(20, 7).m_171488_(-1.0F, -12.0F, 4.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 18).m_171488_(-1.0F, -13.0F, 5.0F, 2.0F, 7.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(6, 30).m_171488_(-1.0F, -14.0F, 6.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 6).m_171488_(-1.0F, -9.0F, 6.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 30).m_171488_(-1.0F, -15.0F, 7.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 29).m_171488_(-1.0F, -16.0F, 8.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(29, 13).m_171488_(-1.0F, -17.0F, 9.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 26).m_171488_(-1.0F, -18.0F, 10.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(12, 26).m_171488_(-1.0F, -19.0F, 11.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(6, 0).m_171488_(-1.0F, -19.0F, 12.0F, 2.0F, 24.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 21.0F, 10.0F));

        // Mirrors the left rod at x = -5, with its own texture offsets, so the two rods read from
        // separate regions of the same texture.
        partdefinition.m_171599_("fishingRodRight", CubeListBuilder.m_171558_().m_171514_(12, 0).m_171488_(-1.0F, -7.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 3).m_171488_(-1.0F, -8.0F, 1.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 0).m_171488_(-1.0F, 5.0F, 10.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 31).m_171488_(-1.0F, 6.0F, 9.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(26, 10).m_171488_(-1.0F, 8.0F, 7.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(34, 12).m_171488_(-1.0F, 7.0F, 7.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(12, 31).m_171488_(-1.0F, -8.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(30, 30).m_171488_(-1.0F, -9.0F, 1.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(26, 5).m_171488_(-1.0F, -11.0F, 2.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(20, 0).m_171488_(-1.0F, -12.0F, 3.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(12, 18).m_171488_(-1.0F, -13.0F, 4.0F, 2.0F, 7.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(26, 0).m_171488_(-1.0F, -14.0F, 5.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(30, 23).m_171488_(-1.0F, -9.0F, 5.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(6, 25).m_171488_(-1.0F, -15.0F, 6.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 25).m_171488_(-1.0F, -16.0F, 7.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 24).m_171488_(-1.0F, -17.0F, 8.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 19).m_171488_(-1.0F, -18.0F, 9.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(23, 14).m_171488_(-1.0F, -19.0F, 10.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-1.0F, -19.0F, 11.0F, 2.0F, 24.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 21.0F, 11.0F));
        // The 64 by 64 size must match the texture this layer is drawn with, and every texture
        // offset used above falls within it.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public Iterable<ModelPart> m_6195_() {
        return this.parts;
    }

    @Override
    public void m_6973_(Boat p_102619_, float p_102620_, float p_102621_, float p_102622_, float p_102623_, float p_102624_) {

    }
}
