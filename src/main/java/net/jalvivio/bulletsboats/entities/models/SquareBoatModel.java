/*
 * Boat model for one cell of a grid-shaped boat, where each of the four sides can be hidden per
 * cell. The constructor keeps references to the named side and bottom parts. m_245539_ puts those
 * parts and the two inherited parts into the drawn list. setVisible and setPaddlesVisible flip the
 * f_104207_ flag on those same parts, so callers set the flags just before each draw.
 */
package net.jalvivio.bulletsboats.entities.models;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.geom.ModelPart;

import org.jetbrains.annotations.NotNull;

public class SquareBoatModel extends BoatModel {
    private final ModelPart front;
    private final ModelPart back;
    private final ModelPart left;
    private final ModelPart right;
    private final ModelPart bottom;

    public SquareBoatModel(ModelPart modelPart) {
        super(modelPart);
        this.bottom = modelPart.m_171324_("bottom");
        this.front = modelPart.m_171324_("front");
        this.back = modelPart.m_171324_("back");
        this.left = modelPart.m_171324_("left");
        this.right = modelPart.m_171324_("right");
    }

    protected ImmutableList.@NotNull Builder<ModelPart> m_245539_(ModelPart root) {
        ImmutableList.Builder<ModelPart> builder = ImmutableList.builder();
        builder.add(
                root.m_171324_("bottom"),
                root.m_171324_("front"),
                root.m_171324_("back"),
                root.m_171324_("left"),
                root.m_171324_("right"),
                f_170459_,
                f_170460_
        );
        return builder;
    }

    /**
     * The bottom is forced back to true on every call, so a caller can hide only the four sides.
     */
    public void setVisible(boolean front, boolean back, boolean left, boolean right) {
        this.front.f_104207_ = front;
        this.back.f_104207_ = back;
        this.left.f_104207_ = left;
        this.right.f_104207_ = right;
        this.bottom.f_104207_ = true;
    }

    /**
     * Both flags stay as set until the next call, so a shared instance needs this call before
     * every draw.
     */
    public void setPaddlesVisible(boolean left, boolean right) {
        this.f_170459_.f_104207_ = left;
        this.f_170460_.f_104207_ = right;
    }
}
