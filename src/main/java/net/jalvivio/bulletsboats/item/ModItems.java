/*
 * Queues the mod's boat items on a deferred register and keeps EnumMap lookups from Boat.Type to
 * the large and square variants. The lookups run from a wood name to a type through
 * WOOD_NAME_TO_TYPE, then from the type to a variant. When the type has no variant, they fall back
 * to the generic LARGE_BOAT or SQUARE_BOAT item. Stack helpers tag each stack with the plank type.
 * They call RegistryObject.get, so they only work after register has handed ITEMS to the event bus
 * and registration has run.
 */
package net.jalvivio.bulletsboats.item;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

import net.jalvivio.bulletsboats.BulletsBoats;
import net.jalvivio.bulletsboats.item.custom.FishBoatItem;
import net.jalvivio.bulletsboats.item.custom.LargeBoatItem;
import net.jalvivio.bulletsboats.item.custom.SquareBoatItem;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

        /**
         * Each supplier below is held until the registry event runs. No item object exists at
         * class load.
         */
        public static final DeferredRegister<Item> ITEMS =
                        DeferredRegister.create(ForgeRegistries.ITEMS, BulletsBoats.MOD_ID);

        /**
         * This is the fallback for types missing from LARGE_BOAT_VARIANTS. It builds an oak item
         * just like LARGE_BOAT_OAK but under its own name, so oak has two distinct large-boat
         * items.
         */
        public static final RegistryObject<Item> LARGE_BOAT = ITEMS
                .register("large_boat", () -> new LargeBoatItem(false, Boat.Type.OAK, new Item.Properties()));
        public static final RegistryObject<Item> LARGE_BOAT_OAK = ITEMS
                .register("large_boat_oak", () -> new LargeBoatItem(false, Boat.Type.OAK, new Item.Properties()));
        public static final RegistryObject<Item> LARGE_BOAT_SPRUCE = ITEMS
                .register("large_boat_spruce", () -> new LargeBoatItem(false, Boat.Type.SPRUCE, new Item.Properties()));
        public static final RegistryObject<Item> LARGE_BOAT_ACACIA = ITEMS
                .register("large_boat_acacia", () -> new LargeBoatItem(false, Boat.Type.ACACIA, new Item.Properties()));
        public static final RegistryObject<Item> LARGE_BOAT_BIRCH = ITEMS
                .register("large_boat_birch", () -> new LargeBoatItem(false, Boat.Type.BIRCH, new Item.Properties()));
        public static final RegistryObject<Item> LARGE_BOAT_CHERRY = ITEMS
                .register("large_boat_cherry", () -> new LargeBoatItem(false, Boat.Type.CHERRY, new Item.Properties()));
        public static final RegistryObject<Item> LARGE_BOAT_DARK_OAK = ITEMS
                .register("large_boat_dark_oak", () -> new LargeBoatItem(false, Boat.Type.DARK_OAK, new Item.Properties()));
        public static final RegistryObject<Item> LARGE_BOAT_JUNGLE = ITEMS
                .register("large_boat_jungle", () -> new LargeBoatItem(false, Boat.Type.JUNGLE, new Item.Properties()));
        public static final RegistryObject<Item> LARGE_BOAT_MANGROVE = ITEMS
                .register("large_boat_mangrove", () -> new LargeBoatItem(false, Boat.Type.MANGROVE, new Item.Properties()));

        /**
         * This is the square counterpart of LARGE_BOAT and is returned for any type with no square
         * variant, such as BAMBOO.
         */
        public static final RegistryObject<Item> SQUARE_BOAT = ITEMS
                .register("square_boat", () -> new SquareBoatItem(false, Boat.Type.OAK, new Item.Properties()));
        public static final RegistryObject<Item> SQUARE_BOAT_OAK = ITEMS
                .register("square_boat_oak", () -> new SquareBoatItem(false, Boat.Type.OAK, new Item.Properties()));
        public static final RegistryObject<Item> SQUARE_BOAT_SPRUCE = ITEMS
                .register("square_boat_spruce", () -> new SquareBoatItem(false, Boat.Type.SPRUCE, new Item.Properties()));
        public static final RegistryObject<Item> SQUARE_BOAT_ACACIA = ITEMS
                .register("square_boat_acacia", () -> new SquareBoatItem(false, Boat.Type.ACACIA, new Item.Properties()));
        public static final RegistryObject<Item> SQUARE_BOAT_BIRCH = ITEMS
                .register("square_boat_birch", () -> new SquareBoatItem(false, Boat.Type.BIRCH, new Item.Properties()));
        public static final RegistryObject<Item> SQUARE_BOAT_CHERRY = ITEMS
                .register("square_boat_cherry", () -> new SquareBoatItem(false, Boat.Type.CHERRY, new Item.Properties()));
        public static final RegistryObject<Item> SQUARE_BOAT_DARK_OAK = ITEMS
                .register("square_boat_dark_oak", () -> new SquareBoatItem(false, Boat.Type.DARK_OAK, new Item.Properties()));
        public static final RegistryObject<Item> SQUARE_BOAT_JUNGLE = ITEMS
                .register("square_boat_jungle", () -> new SquareBoatItem(false, Boat.Type.JUNGLE, new Item.Properties()));
        public static final RegistryObject<Item> SQUARE_BOAT_MANGROVE = ITEMS
                .register("square_boat_mangrove", () -> new SquareBoatItem(false, Boat.Type.MANGROVE, new Item.Properties()));

        /**
         * FISH_BOAT is in no variant map, so none of the lookup or stack helpers here ever return
         * it.
         */
        public static final RegistryObject<Item> FISH_BOAT = ITEMS
                .register("fish_boat", () -> new FishBoatItem(false, Boat.Type.OAK, new Item.Properties()));

        /**
         * These maps are filled only by the static block below and are never written afterward.
         * BAMBOO is never added, so lookups for it come back empty.
         */
        private static final EnumMap<Boat.Type, RegistryObject<Item>> LARGE_BOAT_VARIANTS =
                new EnumMap<>(Boat.Type.class);
        private static final EnumMap<Boat.Type, RegistryObject<Item>> SQUARE_BOAT_VARIANTS =
                new EnumMap<>(Boat.Type.class);
        /**
         * Keys must match exactly, so "Oak" or "darkoak" resolve to empty. A null name throws
         * NullPointerException from this immutable map's get instead of yielding empty. "bamboo"
         * resolves, although neither variant map holds BAMBOO.
         */
        private static final Map<String, Boat.Type> WOOD_NAME_TO_TYPE = Map.ofEntries(
                        Map.entry("oak", Boat.Type.OAK),
                        Map.entry("spruce", Boat.Type.SPRUCE),
                        Map.entry("acacia", Boat.Type.ACACIA),
                        Map.entry("birch", Boat.Type.BIRCH),
                        Map.entry("cherry", Boat.Type.CHERRY),
                        Map.entry("dark_oak", Boat.Type.DARK_OAK),
                        Map.entry("jungle", Boat.Type.JUNGLE),
                        Map.entry("mangrove", Boat.Type.MANGROVE),
                        Map.entry("bamboo", Boat.Type.BAMBOO));

        static {
                // Static initializers run in textual order, so this block sees the maps above
                // already built. If the block were moved above their declarations, put would hit
                // null.
                registerLargeBoatVariant(Boat.Type.OAK, LARGE_BOAT_OAK);
                registerLargeBoatVariant(Boat.Type.SPRUCE, LARGE_BOAT_SPRUCE);
                registerLargeBoatVariant(Boat.Type.ACACIA, LARGE_BOAT_ACACIA);
                registerLargeBoatVariant(Boat.Type.BIRCH, LARGE_BOAT_BIRCH);
                registerLargeBoatVariant(Boat.Type.CHERRY, LARGE_BOAT_CHERRY);
                registerLargeBoatVariant(Boat.Type.DARK_OAK, LARGE_BOAT_DARK_OAK);
                registerLargeBoatVariant(Boat.Type.JUNGLE, LARGE_BOAT_JUNGLE);
                registerLargeBoatVariant(Boat.Type.MANGROVE, LARGE_BOAT_MANGROVE);
                registerSquareBoatVariant(Boat.Type.OAK, SQUARE_BOAT_OAK);
                registerSquareBoatVariant(Boat.Type.SPRUCE, SQUARE_BOAT_SPRUCE);
                registerSquareBoatVariant(Boat.Type.ACACIA, SQUARE_BOAT_ACACIA);
                registerSquareBoatVariant(Boat.Type.BIRCH, SQUARE_BOAT_BIRCH);
                registerSquareBoatVariant(Boat.Type.CHERRY, SQUARE_BOAT_CHERRY);
                registerSquareBoatVariant(Boat.Type.DARK_OAK, SQUARE_BOAT_DARK_OAK);
                registerSquareBoatVariant(Boat.Type.JUNGLE, SQUARE_BOAT_JUNGLE);
                registerSquareBoatVariant(Boat.Type.MANGROVE, SQUARE_BOAT_MANGROVE);
        }

        /**
         * put replaces any earlier entry, so registering the same type twice keeps only the last
         * item.
         */
        private static void registerLargeBoatVariant(Boat.Type type, RegistryObject<Item> item) {
                LARGE_BOAT_VARIANTS.put(type, item);
        }

        private static void registerSquareBoatVariant(Boat.Type type, RegistryObject<Item> item) {
                SQUARE_BOAT_VARIANTS.put(type, item);
        }

        /**
         * Returns empty for types never registered here, which at present means only BAMBOO.
         */
        public static Optional<RegistryObject<Item>> getLargeBoatVariant(Boat.Type type) {
                return Optional.ofNullable(LARGE_BOAT_VARIANTS.get(type));
        }

        /**
         * For SPRUCE this yields a LARGE_BOAT_SPRUCE stack tagged with SPRUCE.m_7912_(). For
         * BAMBOO it yields a LARGE_BOAT stack tagged with BAMBOO.m_7912_(), so the tag can differ
         * from the item's own wood.
         */
        public static ItemStack createLargeBoatStack(Boat.Type type) {
                ItemStack stack = getLargeBoatVariant(type)
                                .map(registryObject -> new ItemStack(registryObject.get()))
                                .orElseGet(() -> new ItemStack(LARGE_BOAT.get()));

                // The variant items and the fallback are all built as LargeBoatItem, so stacks
                // from this method normally pass this check and get the plankType entry.
                if (stack.m_41720_() instanceof LargeBoatItem) {
                        stack.m_41784_().m_128359_("plankType", type.m_7912_());
                }

                return stack;
        }

        /**
         * Unlike the stack helper, orElse evaluates LARGE_BOAT.get() even when a variant is found.
         * The generic item must therefore be registered for any call here to succeed.
         */
        public static Item getLargeBoatItem(Boat.Type type) {
                return getLargeBoatVariant(type)
                                .map(RegistryObject::get)
                                .orElse(LARGE_BOAT.get());
        }

        public static Optional<Boat.Type> resolveBoatType(String woodName) {
                return Optional.ofNullable(WOOD_NAME_TO_TYPE.get(woodName));
        }

        /**
         * An unknown name gives an empty Optional rather than the fallback stack. A known name
         * without a variant, such as "bamboo", still gives the fallback.
         */
        public static Optional<ItemStack> createLargeBoatStack(String woodName) {
                return resolveBoatType(woodName).map(ModItems::createLargeBoatStack);
        }

        /**
         * The view follows EnumMap order, which is the Boat.Type declaration order, and it rejects
         * writes through itself.
         */
        public static Collection<RegistryObject<Item>> getLargeBoatVariants() {
                return Collections.unmodifiableCollection(LARGE_BOAT_VARIANTS.values());
        }

        public static Optional<RegistryObject<Item>> getSquareBoatVariant(Boat.Type type) {
                return Optional.ofNullable(SQUARE_BOAT_VARIANTS.get(type));
        }

        /**
         * This mirrors the large-boat version: a missing type falls back to SQUARE_BOAT, and the
         * tag still records the requested type.
         */
        public static ItemStack createSquareBoatStack(Boat.Type type) {
                ItemStack stack = getSquareBoatVariant(type)
                                .map(registryObject -> new ItemStack(registryObject.get()))
                                .orElseGet(() -> new ItemStack(SQUARE_BOAT.get()));

                if (stack.m_41720_() instanceof SquareBoatItem) {
                        stack.m_41784_().m_128359_("plankType", type.m_7912_());
                }

                return stack;
        }

        /**
         * As with getLargeBoatItem, SQUARE_BOAT.get() runs even when a variant exists.
         */
        public static Item getSquareBoatItem(Boat.Type type) {
                return getSquareBoatVariant(type)
                                .map(RegistryObject::get)
                                .orElse(SQUARE_BOAT.get());
        }

        /**
         * Unknown wood names yield empty, and known names are forwarded to the Boat.Type overload.
         */
        public static Optional<ItemStack> createSquareBoatStack(String woodName) {
                return resolveBoatType(woodName).map(ModItems::createSquareBoatStack);
        }

        public static Collection<RegistryObject<Item>> getSquareBoatVariants() {
                return Collections.unmodifiableCollection(SQUARE_BOAT_VARIANTS.values());
        }

        /**
         * This must run on the mod event bus during setup. Until the registry event fires, every
         * RegistryObject.get call in the helpers above fails.
         */
        public static void register(IEventBus eventbus) {
                ITEMS.register(eventbus);
        }
}
