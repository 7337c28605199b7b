// Stand-in for Minecraft 1.20.1: item tags; Items fills them.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_13168_ = new TagKey<>(new ResourceLocation("planks"));
}
