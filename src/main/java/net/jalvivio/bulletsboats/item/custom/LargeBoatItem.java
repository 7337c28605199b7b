/*
 * Places a LargeBoat entity when the item is used against a block, and adds size and wood lines to
 * the stack's tooltip. Both the use handler and the tooltip first give the stack a "plankType" tag
 * taken from the boat type passed to the constructor, so later reads find it set. The use handler
 * refuses a MISS hit, or one where the player's eye sits inside a nearby entity's box. Otherwise
 * it builds the boat at the hit point, copies the stack's "size" tag into it and checks for room.
 * Adding the boat, building its parts and shrinking the stack happen only when level.f_46443_ is
 * false.
 */
package net.jalvivio.bulletsboats.item.custom;

import java.util.List;
import java.util.function.Predicate;

import net.jalvivio.bulletsboats.entities.ModEntityTypes;
import net.jalvivio.bulletsboats.entities.custom.LargeBoat;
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

public class LargeBoatItem extends BoatItem {
    /**
     * Shared filter for the nearby-entity query: an entity passes only if it satisfies both
     * EntitySelector.f_20408_ and its own m_6087_.
     */
    private static final Predicate<Entity> ENTITY_PREDICATE = EntitySelector.f_20408_.and(Entity::m_6087_);
    /**
     * Kept here so it can be applied to the spawned boat and written as the default plankType.
     */
    private final Boat.Type type;

    public LargeBoatItem(boolean hasChest, Boat.Type boatType, Item.Properties properties) {
        super(hasChest, boatType, properties);
        this.type = boatType;
    }

    /**
     * Steps run in a fixed order: tag the stack, take the hit, reject misses and blocked views,
     * then build, size, check room and spawn. Every early return hands back the same stack, so a
     * refusal leaves it as it was apart from the plankType that ensureVariantTag may have added.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // Make sure the stack carries a plankType
        ensureVariantTag(itemstack);

        HitResult hitresult = m_41435_(level, player, ClipContext.Fluid.ANY);
        if (hitresult.m_6662_() == HitResult.Type.MISS) return InteractionResultHolder.m_19098_(itemstack);
        Vec3 vec3 = player.m_20252_(1.0F);
        double distance = 5.0D;
        // The search box is the player's box passed through m_82369_ with the vector vec3 scaled
        // by the 5-block distance, then through m_82400_(1.0D); only entities accepted by
        // ENTITY_PREDICATE come back.
        List<Entity> list = level.m_6249_(player, player.m_20191_().m_82369_(vec3.m_82490_(distance)).m_82400_(1.0D), ENTITY_PREDICATE);

        if (!list.isEmpty()) {
            Vec3 eye = player.m_146892_();
            for (Entity entity : list) {
                // Each candidate's box is widened by that entity's own m_6143_ value before the
                // eye position is tested against it; the first box containing the eye ends the use
                // with nothing placed.
                AABB aabb = entity.m_20191_().m_82400_(entity.m_6143_());
                if (aabb.m_82390_(eye))
                    return InteractionResultHolder.m_19098_(itemstack);
            }
        }

        // Only a BLOCK hit places a boat; any other non-MISS hit type falls to the else branch.
        if (hitresult.m_6662_() == HitResult.Type.BLOCK) {
            LargeBoat boat = getBoat(level, hitresult);
            boat.m_28464_(this.type);

            // Face the player's direction and copy the size from NBT to the entity
            boat.m_146922_(player.m_146908_());
            // The size is copied only when the stack passes m_41782_ and its tag has the "size"
            // key; otherwise the entity keeps its own starting size.
            if (itemstack.m_41782_() && itemstack.m_41783_().m_128441_("size")) {
                int size = itemstack.m_41783_().m_128451_("size");
                boat.setSize(size);
            }

            // The room check tests the boat's box as it stands after rotation and sizing; failing
            // it returns through m_19100_ with nothing added to the level.
            if (!level.m_45756_(boat, boat.m_20191_()))
                return InteractionResultHolder.m_19100_(itemstack);

            // createBoatParts runs only after m_7967_ has added the boat, and the stack loses one
            // item unless the player's f_35937_ flag is set.
            if (!level.f_46443_) {
                level.m_7967_(boat);
                boat.createBoatParts();
                level.m_220400_(player, GameEvent.f_157810_, hitresult.m_82450_());
                if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
            }

            // The stat and the m_19092_ result are reached on both sides, with the level's m_5776_
            // passed as the flag.
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
        } else {
            return InteractionResultHolder.m_19098_(itemstack);
        }
    }

    /** Ensure every large boat stack has a "plankType". */
    private void ensureVariantTag(ItemStack stack) {
        // Returns early when the stack's item is not a LargeBoatItem; otherwise "plankType" is
        // written from this item's type only when the key is absent, so an existing value is never
        // overwritten.
        if (!(stack.m_41720_() instanceof LargeBoatItem)) return;
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("plankType")) {
            tag.m_128359_("plankType", type.m_7912_());
        }
    }

    private LargeBoat getBoat(Level level, HitResult hitresult) {
        // Creates the entity from the registered LARGE_BOAT type and moves it to the hit
        // location's coordinates; the caller still sets its type, rotation and size.
        LargeBoat boat = ModEntityTypes.LARGE_BOAT.get().m_20615_(level);
        boat.m_6034_(hitresult.m_82450_().f_82479_, hitresult.m_82450_().f_82480_, hitresult.m_82450_().f_82481_);
        return boat;
    }

    /** Add tooltip lines for size and wood type. */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);

        // Because this runs first, a LargeBoatItem stack shows a wood line even if it had no tag
        // before the tooltip was built.
        ensureVariantTag(stack);
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            // Show size if present
            if (tag.m_128441_("size")) {
                // The displayed size is the stored value plus 2, so a stored size of 1 shows as 3.
                int size = tag.m_128451_("size");
                Component sizeText = Component.m_237115_("tooltip.size")
                        .m_130940_(ChatFormatting.AQUA)
                        .m_130946_(": ")
                        .m_7220_(Component.m_237113_(String.valueOf(size+2)).m_130940_(ChatFormatting.BLUE));
                tooltipComponents.add(sizeText);
            }

            // Show wood type if present (always present for new items)
            if (tag.m_128441_("plankType")) {
                // The stored string is shown as it is, with no translation, after the translated
                // "tooltip.woodtype" label.
                String plankType = tag.m_128461_("plankType");
                Component woodText = Component.m_237115_("tooltip.woodtype")
                        .m_130940_(ChatFormatting.AQUA)
                        .m_130946_(": ")
                        .m_7220_(Component.m_237113_(plankType).m_130940_(ChatFormatting.BLUE));
                tooltipComponents.add(woodText);
            }
        }
    }
}
