// Stand-in for Minecraft 1.20.1: a crafting recipe whose rule is code, not a pattern.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public abstract class CustomRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.category = category;
    }

    @Override
    public CraftingBookCategory m_245232_() { return category; }
}
