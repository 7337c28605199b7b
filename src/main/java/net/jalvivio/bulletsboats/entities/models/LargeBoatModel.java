/*
 * Boat model whose drawn part list holds only the root's bottom, front, right and left children
 * plus the inherited parts f_170459_ and f_170460_; it has no back part.
 */
package net.jalvivio.bulletsboats.entities.models;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.geom.ModelPart;

import org.jetbrains.annotations.NotNull;

public class LargeBoatModel extends BoatModel {

    public LargeBoatModel(ModelPart modelPart) {
        super(modelPart);
    }

    /**
     * Each part is looked up by name on the root passed in, so the model layer must define all
     * four of these names.
     */
    protected ImmutableList.@NotNull Builder<ModelPart> m_245539_(ModelPart root) {
        ImmutableList.Builder<ModelPart> builder = ImmutableList.builder();
        builder.add(
                root.m_171324_("bottom"),
                root.m_171324_("front"),
                root.m_171324_("right"),
                root.m_171324_("left"),
                f_170459_,
                f_170460_
        );
        return builder;
    }
}
