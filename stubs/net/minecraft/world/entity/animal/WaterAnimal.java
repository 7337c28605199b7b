// Stand-in for Minecraft 1.20.1: a water animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Extends LivingEntity here, while Minecraft's WaterAnimal extends PathfinderMob.
 */
public abstract class WaterAnimal extends LivingEntity {
    protected WaterAnimal(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }
}
