/*
 * Declares the mod's five entity types in a deferred register that BulletsBoats attaches to the
 * mod bus. Every type uses the MISC category and the same 1.4 by 0.5 size. Other code reads these
 * holders with get(), which works only after the registry event has filled them.
 */
package net.jalvivio.bulletsboats.entities;

import net.jalvivio.bulletsboats.BulletsBoats;
import net.jalvivio.bulletsboats.entities.custom.FishBoatEntity;
import net.jalvivio.bulletsboats.entities.custom.LargeBoat;
import net.jalvivio.bulletsboats.entities.custom.LargeBoatPart;
import net.jalvivio.bulletsboats.entities.custom.SquareBoat;
import net.jalvivio.bulletsboats.entities.custom.SquareBoatPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, BulletsBoats.MOD_ID);

    /**
     * Each builder takes its entity class's (EntityType, Level) constructor as the factory, so
     * those constructors must keep that signature.
     */
    public static final RegistryObject<EntityType<LargeBoat>> LARGE_BOAT = ENTITY_TYPES.register("large_boat",
            () -> EntityType.Builder.<LargeBoat>m_20704_(LargeBoat::new, MobCategory.MISC)
                    .m_20699_(1.4f, 0.5f)
                    .m_20702_(512)
                    .m_20712_(new ResourceLocation(BulletsBoats.MOD_ID, "large_boat").toString()));
    public static final RegistryObject<EntityType<LargeBoatPart>> LARGE_BOAT_PART = ENTITY_TYPES.register("large_boat_part",
            () -> EntityType.Builder.<LargeBoatPart>m_20704_(LargeBoatPart::new, MobCategory.MISC)
                    .m_20699_(1.4f, 0.5f)
                    .m_20712_(new ResourceLocation(BulletsBoats.MOD_ID, "large_boat_part").toString()));
    public static final RegistryObject<EntityType<SquareBoat>> SQUARE_BOAT = ENTITY_TYPES.register("square_boat",
            () -> EntityType.Builder.<SquareBoat>m_20704_(SquareBoat::new, MobCategory.MISC)
                    .m_20699_(1.4f, 0.5f)
                    .m_20702_(512)
                    .m_20712_(new ResourceLocation(BulletsBoats.MOD_ID, "square_boat").toString()));
    public static final RegistryObject<EntityType<SquareBoatPart>> SQUARE_BOAT_PART = ENTITY_TYPES.register("square_boat_part",
            () -> EntityType.Builder.<SquareBoatPart>m_20704_(SquareBoatPart::new, MobCategory.MISC)
                    .m_20699_(1.4f, 0.5f)
                    .m_20712_(new ResourceLocation(BulletsBoats.MOD_ID, "square_boat_part").toString()));

    public static final RegistryObject<EntityType<FishBoatEntity>> FISH_BOAT = ENTITY_TYPES.register("fish_boat",
            () -> EntityType.Builder.<FishBoatEntity>m_20704_(FishBoatEntity::new, MobCategory.MISC)
                    .m_20699_(1.4f, 0.5f)
                    .m_20712_(new ResourceLocation(BulletsBoats.MOD_ID, "fish_boat").toString()));


    /**
     * Call once, while the mod is being constructed, so the register is attached before registry
     * events fire.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
