/*
 * Places a SquareBoat entity when the item is used against a block, and adds width, length and
 * wood lines to its tooltip. The steps match the large boat item: give the stack a default
 * "plankType", refuse a MISS hit or a view blocked by a nearby entity, then build the boat at the
 * hit point, apply the stored dimensions and check for room. The boat is added to the level only
 * when level.f_46443_ is false. Dimensions come from the "width", "length" and "size" tags;
 * SquareBoatUpgradeRecipe writes the first two, and the tooltip reads them with the same
 * precedence as placement.
 */
package net.jalvivio.bulletsboats.item.custom;

import java.util.List;
import java.util.function.Predicate;

import net.jalvivio.bulletsboats.entities.ModEntityTypes;
import net.jalvivio.bulletsboats.entities.custom.SquareBoat;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class SquareBoatItem extends BoatItem {
    /**
     * Filter for the nearby-entity query: an entity must satisfy both EntitySelector.f_20408_ and
     * its own m_6087_.
     */
    private static final Predicate<Entity> ENTITY_PREDICATE = EntitySelector.f_20408_.and(Entity::m_6087_);
    private final Boat.Type type;

    public SquareBoatItem(boolean hasChest, Boat.Type boatType, Item.Properties properties) {
        super(hasChest, boatType, properties);
        this.type = boatType;
    }

    /**
     * Every refusal returns the same stack, whose only change is the plankType that
     * ensureVariantTag may have added; a placement on the server also shrinks it by one.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        // Make sure the stack carries a plankType
        ensureVariantTag(itemStack);

        HitResult hitResult = m_41435_(level, player, ClipContext.Fluid.ANY);
        if (hitResult.m_6662_() == HitResult.Type.MISS) {
            return InteractionResultHolder.m_19098_(itemStack);
        } else {
            Vec3 vec3 = player.m_20252_(1.0F);
            double distance = 5.0D;
            // Entities matching ENTITY_PREDICATE are gathered from the player's box, passed
            // through m_82369_ with vec3 scaled by 5 and then through m_82400_(1.0D).
            List<Entity> list = level.m_6249_(player, player.m_20191_().m_82369_(vec3.m_82490_(distance)).m_82400_(1.0D), ENTITY_PREDICATE);
            if (!list.isEmpty()) {
                Vec3 eye = player.m_146892_();
                for (Entity entity : list) {
                    // Each entity's box is widened by its own m_6143_; if the eye lies inside any
                    // of them, nothing is placed.
                    AABB aabb = entity.m_20191_().m_82400_(entity.m_6143_());
                    if (aabb.m_82390_(eye)) {
                        return InteractionResultHolder.m_19098_(itemStack);
                    }
                }
            }
            if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
                SquareBoat boat = createBoat(level, hitResult);
                boat.m_28464_(this.type);
                boat.m_146922_(player.m_146908_());
                // Set width/length from NBT
                CompoundTag tag = itemStack.m_41783_();
                // Keys are applied in order, so when both exist "size" overrides "width": width 3
                // and size 5 give a boat of width 5. A missing key leaves the entity's own value.
                if (tag != null) {
                    if (tag.m_128441_("width")) boat.setWidth(tag.m_128451_("width"));
                    if (tag.m_128441_("length")) boat.setLength(tag.m_128451_("length"));
                    // A "size" key also sets the width
                    if (tag.m_128441_("size")) boat.setWidth(tag.m_128451_("size"));
                }
                // The room check uses the box after the dimensions are set; failing it returns
                // through m_19100_ with nothing spawned.
                if (!level.m_45756_(boat, boat.m_20191_())) {
                    return InteractionResultHolder.m_19100_(itemStack);
                }
                // createBoatParts must follow m_7967_, and creative-style players whose f_35937_
                // flag is set keep the item.
                if (!level.f_46443_) {
                    level.m_7967_(boat);
                    boat.createBoatParts();
                    level.m_220400_(player, GameEvent.f_157810_, hitResult.m_82450_());
                    if (!player.m_150110_().f_35937_) {
                        itemStack.m_41774_(1);
                    }
                }
                player.m_36246_(Stats.f_12982_.m_12902_(this));
                return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
            } else {
                return InteractionResultHolder.m_19098_(itemStack);
            }
        }
    }

    /** Ensure every square boat stack has a "plankType". */
    private void ensureVariantTag(ItemStack stack) {
        // Skips stacks whose item is not a SquareBoatItem, and writes "plankType" only when it is
        // missing, so a wood type set by the upgrade recipe is kept.
        if (!(stack.m_41720_() instanceof SquareBoatItem)) return;
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("plankType")) {
            tag.m_128359_("plankType", type.m_7912_());
        }
    }

    private SquareBoat createBoat(Level level, HitResult hitResult) {
        // Creates the entity from the registered SQUARE_BOAT type at the hit location; type,
        // rotation and dimensions are left to the caller.
        SquareBoat boat = ModEntityTypes.SQUARE_BOAT.get().m_20615_(level);
        boat.m_6034_(hitResult.m_82450_().f_82479_, hitResult.m_82450_().f_82480_, hitResult.m_82450_().f_82481_);
        return boat;
    }

    /** Add tooltip lines for width, length, and wood type. */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);

        ensureVariantTag(stack);
        CompoundTag tag = stack.m_41783_();
        // With no tag, only the superclass lines are shown and the width, length and wood lines
        // are left out.
        if (tag == null) return;

        // Width is "size" when present, as placement reads it, then "width", then 1. Length falls
        // back to 0. These match the recipe's 1 x 0 start for an untagged square boat.
        int width = tag.m_128441_("size") ? tag.m_128451_("size") :
                (tag.m_128441_("width") ? tag.m_128451_("width") : 1);
        int length = tag.m_128441_("length") ? tag.m_128451_("length") : 0;

        // Shown values are the stored ones plus 1, so the defaults 1 and 0 read "Width: 2" and
        // "Length: 1". These labels are literal English text, unlike the translated wood label.
        Component widthText = Component.m_237113_("Width: " + (width+1)).m_130940_(ChatFormatting.AQUA);
        Component lengthText = Component.m_237113_("Length: " + (length+1)).m_130940_(ChatFormatting.AQUA);
        tooltipComponents.add(widthText);
        tooltipComponents.add(lengthText);

        // Show wood type if present
        if (tag.m_128441_("plankType")) {
            String plankType = tag.m_128461_("plankType");
            Component woodText = Component.m_237115_("tooltip.woodtype")
                    .m_130940_(ChatFormatting.AQUA)
                    .m_130946_(": ")
                    .m_7220_(Component.m_237113_(plankType).m_130940_(ChatFormatting.BLUE));
            tooltipComponents.add(woodText);
        }
    }
}
