// Stand-in for Minecraft 1.20.1: the recipe book tab of a crafting recipe.
package net.minecraft.world.item.crafting;

import java.util.Locale;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC;

    public static final Codec f_244644_ = new Codec();

    public static class Codec {
        public CraftingBookCategory m_262792_(String name, CraftingBookCategory fallback) {
            for (CraftingBookCategory category : values()) {
                if (category.name().toLowerCase(Locale.ROOT).equals(name)) return category;
            }
            return fallback;
        }
    }
}
