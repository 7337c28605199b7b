// Stand-in for Minecraft 1.20.1: the vanilla items the mod and its recipes name: planks, boats and fish, registered by id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42526_ = register("cod", new Item(new Item.Properties()));
    public static final Item f_42527_ = register("salmon", new Item(new Item.Properties()));
    public static final Item f_42528_ = register("tropical_fish", new Item(new Item.Properties()));
    public static final Item f_42529_ = register("pufferfish", new Item(new Item.Properties()));
    public static final Item f_42742_ = boat("spruce_boat", Boat.Type.SPRUCE);
    public static final Item f_42743_ = boat("birch_boat", Boat.Type.BIRCH);
    public static final Item f_42744_ = boat("jungle_boat", Boat.Type.JUNGLE);
    public static final Item f_42745_ = boat("acacia_boat", Boat.Type.ACACIA);
    public static final Item f_42746_ = boat("dark_oak_boat", Boat.Type.DARK_OAK);
    public static final Item f_220204_ = boat("mangrove_boat", Boat.Type.MANGROVE);
    public static final Item f_244624_ = boat("bamboo_raft", Boat.Type.BAMBOO);

    static {
        boat("oak_boat", Boat.Type.OAK);
        boat("cherry_boat", Boat.Type.CHERRY);
        planks("oak", Blocks.f_50705_);
        planks("spruce", Blocks.f_50741_);
        planks("birch", Blocks.f_50742_);
        planks("jungle", Blocks.f_50743_);
        planks("acacia", Blocks.f_50744_);
        planks("dark_oak", Blocks.f_50745_);
        planks("mangrove", Blocks.f_220865_);
        planks("cherry", Blocks.f_271304_);
        planks("bamboo", Blocks.f_244477_);
    }

    private static Item boat(String id, Boat.Type type) {
        return register(id, new BoatItem(false, type, new Item.Properties()));
    }

    private static void planks(String wood, Block block) {
        // Fills the planks tag in code, where Minecraft loads tag contents from data packs.
        ItemTags.f_13168_.values().add(register(wood + "_planks", new BlockItem(block, new Item.Properties())));
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
