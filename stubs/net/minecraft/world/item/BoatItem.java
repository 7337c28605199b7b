// Stand-in for Minecraft 1.20.1: a boat item of some wood.
package net.minecraft.world.item;

import net.minecraft.world.entity.vehicle.Boat;

public class BoatItem extends Item {
    public BoatItem(boolean hasChest, Boat.Type type, Properties properties) {
        super(properties);
    }
}
