// Stand-in for Minecraft 1.20.1: a tag and the values it holds.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<T> values) {
    public TagKey(ResourceLocation location) { this(location, new HashSet<>()); }
}
