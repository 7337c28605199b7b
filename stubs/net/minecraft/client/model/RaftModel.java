// Stand-in for Minecraft 1.20.1: the raft model, a bottom and two paddles.
package net.minecraft.client.model;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.vehicle.Boat;

public class RaftModel extends ListModel<Boat> {
    private final ImmutableList<ModelPart> parts;

    public RaftModel(ModelPart root) {
        this.parts = ImmutableList.of(root.m_171324_("bottom"), root.m_171324_("left_paddle"), root.m_171324_("right_paddle"));
    }

    /**
     * Empty, so the paddles never move; the game's RaftModel animates them here.
     */
    @Override
    public void m_6973_(Boat boat, float partialTicks, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public ImmutableList<ModelPart> m_6195_() {
        return parts;
    }
}
