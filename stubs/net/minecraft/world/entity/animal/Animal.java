// Stand-in for Minecraft 1.20.1: an animal, which boats seat turned sideways.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Animal extends LivingEntity {
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }
}
