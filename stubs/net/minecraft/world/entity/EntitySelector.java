// Stand-in for Minecraft 1.20.1: entity filters.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public class EntitySelector {
    public static final Predicate<Entity> f_20408_ = entity -> true;

    public static Predicate<Entity> m_20421_(Entity pusher) {
        // Ignores pusher; Minecraft also checks team collision rules.
        return entity -> entity.m_6094_();
    }
}
