/*
 * Crafting recipe that turns one boat surrounded by planks into a square boat stack carrying new
 * "width", "length" and "plankType" tags. matches and assemble both call checkMatch. It scans the
 * grid once to find a single boat and count the planks, settles one wood type, and tests the plank
 * layout around the boat. It then computes the new size from the boat's own tags and returns it in
 * a Result record, which assemble turns into a stack. The m_5818_ and m_5874_ overrides forward to
 * those two methods. The nested Serializer rebuilds the recipe from JSON or network data, keeping
 * only its category.
 */
package net.jalvivio.bulletsboats.recipe;

import com.google.gson.JsonObject;

import net.jalvivio.bulletsboats.item.ModItems;
import net.jalvivio.bulletsboats.item.custom.SquareBoatItem;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Recipe for upgrading Square Boats with planks.
 * A full ring of eight planks increases both width and length, a U shape
 * increases the length, and a C shape on either side increases the width.
 *
 * Output takes its wood type from the planks; mixed plank types are rejected.
 */
public class SquareBoatUpgradeRecipe extends CustomRecipe {
    public SquareBoatUpgradeRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        return checkMatch(container) != null;
    }

    /**
     * The whole check is repeated here rather than taken from an earlier matches call; a failed
     * check yields f_41583_.
     */
    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        Result result = checkMatch(container);
        if (result == null) return ItemStack.f_41583_;
        ItemStack output = ModItems.createSquareBoatStack(result.boatType);
        CompoundTag tag = output.m_41784_();
        tag.m_128405_("width", result.newWidth);
        tag.m_128405_("length", result.newLength);
        // The wood comes from the planks, so a spruce boat upgraded with birch planks becomes
        // birch.
        tag.m_128359_("plankType", result.boatType.m_7912_());
        return output;
    }

    /** Validate the surround, U, C or backward C pattern and compute the new size. */
    private Result checkMatch(CraftingContainer container) {
        ItemStack boatStack = ItemStack.f_41583_;
        int boatSlot = -1;
        int plankCount = 0;
        Boat.Type plankType = null;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                // Any BoatItem counts as the boat, including vanilla boats, LargeBoatItem and
                // SquareBoatItem; a second one rejects the grid.
                if (stack.m_41720_() instanceof BoatItem) {
                    if (!boatStack.m_41619_()) return null;
                    boatStack = stack;
                    boatSlot = i;
                } else if (stack.m_204117_(ItemTags.f_13168_)) {
                    plankCount++;
                    // A plank whose block getBoatTypeFromPlank does not know still counts toward
                    // plankCount but sets no wood, so it can sit beside any single known wood.
                    Boat.Type type = getBoatTypeFromPlank(stack);
                    if (type != null) {
                        if (plankType == null) plankType = type;
                        else if (plankType != type) return null; // Mixed wood disallowed
                    }
                } else {
                    // Any other non-empty item fails the match.
                    return null;
                }
            }
        }

        if (boatStack.m_41619_()) return null;
        // When no plank had a known wood, the result is OAK.
        if (plankType == null) plankType = Boat.Type.OAK;

        int width = container.m_39347_();
        int height = container.m_39346_();
        // Slot index to column and row: in a 3 by 3 grid, slot 7 is column 1, row 2.
        int bx = boatSlot % width;
        int by = boatSlot / width;

        // The count alone picks the family: 8 means surround, 5 means one of the three five-plank
        // shapes, and any other count fails. isU and isSideU start equal and are narrowed below.
        boolean isSurround = plankCount == 8;
        boolean isU = plankCount == 5;
        boolean isSideU = plankCount == 5;

        if (isSurround) {
            // A surround needs a 3 by 3 grid with the boat in the centre slot 4 and planks in all
            // eight other slots.
            if (width != 3 || height != 3 || bx != 1 || by != 1) return null;
            for (int i = 0; i < container.m_6643_(); i++) {
                if (i != boatSlot && !container.m_8020_(i).m_204117_(ItemTags.f_13168_)) return null;
            }
        } else if (isU || isSideU) {
            // U shape: planks beside the boat on both sides and across the row after it. With the
            // boat in slot 4 of 3 by 3, that is slots 3, 5, 6, 7, 8.
            boolean matchU = checkPlank(container, width, bx - 1, by) &&
                    checkPlank(container, width, bx + 1, by) &&
                    checkPlank(container, width, bx - 1, by + 1) &&
                    checkPlank(container, width, bx, by + 1) &&
                    checkPlank(container, width, bx + 1, by + 1);

            // C shape: the whole column before the boat plus the cells above and below it, i.e.
            // slots 0, 1, 3, 6, 7 around slot 4; the backward C mirrors this on the right.
            boolean matchC = checkPlank(container, width, bx, by - 1) &&
                    checkPlank(container, width, bx - 1, by - 1) &&
                    checkPlank(container, width, bx - 1, by) &&
                    checkPlank(container, width, bx - 1, by + 1) &&
                    checkPlank(container, width, bx, by + 1);

            boolean matchBackwardC = checkPlank(container, width, bx, by - 1) &&
                    checkPlank(container, width, bx + 1, by - 1) &&
                    checkPlank(container, width, bx + 1, by) &&
                    checkPlank(container, width, bx + 1, by + 1) &&
                    checkPlank(container, width, bx, by + 1);

            // U is tested first, so a U layout means a length upgrade and a C layout a width
            // upgrade. Since exactly five planks were counted and each shape needs five plank
            // cells, a match leaves no stray planks elsewhere.
            if (matchU) isSideU = false;
            else if (matchC || matchBackwardC) {
                isU = false;
                isSideU = true;
            } else {
                return null;
            }
        } else {
            return null;
        }

        int currentW = 0, currentL = 0;
        // Any boat item that is not a SquareBoatItem starts fresh, and its tags are ignored.
        boolean isVanilla = !(boatStack.m_41720_() instanceof SquareBoatItem);

        if (!isVanilla) {
            // With a tag, missing keys stay at 0; an untagged square boat starts at width 1,
            // length 0.
            CompoundTag tag = boatStack.m_41783_();
            if (tag != null) {
                if (tag.m_128441_("width")) currentW = tag.m_128451_("width");
                // "size" wins over "width", as when the boat is placed.
                if (tag.m_128441_("size")) currentW = tag.m_128451_("size");
                if (tag.m_128441_("length")) currentL = tag.m_128451_("length");
            } else {currentW = 1;
                currentL = 0;}
        }

        int newW = currentW, newL = currentL;
        if (isVanilla) {
            // A non-square boat gets a fixed start: a surround or a C gives width 1 and length 0,
            // and a U gives width 0 and length 1.
            if (isSurround) {newW = 1; newL = 0; }
            else if (isU) {newW = 0; newL = 1;}
            else if (isSideU) {newW = 1; newL = 0; }
            else return null;
        } else {
            // A square boat grows by one in each chosen dimension, e.g. width 2 and length 1 with
            // a surround become 3 and 2; no upper limit is applied here.
            if (isSurround) {newW++; newL++;}
            else if (isU) {
                newL++;
            }
            else if (isSideU) {
                newW++;
            }
        }

        return new Result(newW, newL, plankType);
    }

    private Boat.Type getBoatTypeFromPlank(ItemStack stack) {
        // Maps a plank item to the wood of the block it places; an item that is not a BlockItem,
        // or an unlisted block, gives null.
        if (stack.m_41720_() instanceof BlockItem blockItem) {
            Block block = blockItem.m_40614_();
            if (block == Blocks.f_50705_) return Boat.Type.OAK;
            if (block == Blocks.f_50741_) return Boat.Type.SPRUCE;
            if (block == Blocks.f_50742_) return Boat.Type.BIRCH;
            if (block == Blocks.f_50743_) return Boat.Type.JUNGLE;
            if (block == Blocks.f_50744_) return Boat.Type.ACACIA;
            if (block == Blocks.f_50745_) return Boat.Type.DARK_OAK;
            if (block == Blocks.f_220865_) return Boat.Type.MANGROVE;

            if (block == Blocks.f_271304_) return Boat.Type.CHERRY;
            if (block == Blocks.f_244477_) return Boat.Type.BAMBOO;

        }
        return null;
    }

    private boolean checkPlank(CraftingContainer container, int width, int x, int y) {
        // Cells outside the grid count as non-planks, so a shape reaching past an edge fails
        // instead of wrapping into the next row's index.
        if (x < 0 || x >= width || y < 0 || y >= container.m_39346_()) return false;
        return container.m_8020_(y * width + x).m_204117_(ItemTags.f_13168_);
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid with at least five slots qualifies, e.g. 2 by 3 but not 2 by 2.
        return width * height >= 5;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeTypes.BOAT_COMBINE.get();
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }

    private record Result(int newWidth, int newLength, Boat.Type boatType) {}

    public static class Serializer implements RecipeSerializer<SquareBoatUpgradeRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SquareBoatUpgradeRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // The category comes from the optional "category" string, with MISC as the fallback.
            CraftingBookCategory category = CraftingBookCategory.f_244644_.m_262792_(GsonHelper.m_13851_(json, "category", null), CraftingBookCategory.MISC);
            return new SquareBoatUpgradeRecipe(id, category);
        }

        @Override
        public SquareBoatUpgradeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // The network form holds only the category enum, read here in the order m_6178_ writes
            // it.
            CraftingBookCategory category = buffer.m_130066_(CraftingBookCategory.class);
            return new SquareBoatUpgradeRecipe(id, category);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SquareBoatUpgradeRecipe recipe) {
            buffer.m_130068_(recipe.m_245232_());
        }
    }
}
