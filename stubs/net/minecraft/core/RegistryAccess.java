// Stand-in for Minecraft 1.20.1: access to the registries, handed to recipes.
package net.minecraft.core;

public interface RegistryAccess {
}
