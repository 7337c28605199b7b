// Stand-in for Minecraft 1.20.1: an entity's pose.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, DYING
}
