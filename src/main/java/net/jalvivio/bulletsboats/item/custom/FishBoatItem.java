/*
 * Handles using a boat item: it takes the hit of m_41435_ with ClipContext.Fluid.ANY, so water
 * counts as a block hit, and spawns a FishBoatEntity at the hit point with this item's Boat.Type
 * and the player's m_146908_. A miss passes, and so does an eye inside a nearby entity's grown
 * box. A box rejected by m_45756_ fails. Otherwise the server adds the boat, emits a game event
 * and takes one item unless f_35937_ is set, and both sides award the stat.
 */
package net.jalvivio.bulletsboats.item.custom;

import java.util.List;
import java.util.function.Predicate;

import net.jalvivio.bulletsboats.entities.ModEntityTypes;
import net.jalvivio.bulletsboats.entities.custom.FishBoatEntity;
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
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Places a FishBoatEntity of this item's wood type where the player looks.
 */
public class FishBoatItem extends BoatItem {
    private static final Predicate<Entity> ENTITY_PREDICATE = EntitySelector.f_20408_.and(Entity::m_6087_);
    /**
     * The wood type given to every spawned boat through m_28464_, fixed by the constructor.
     */
    private final Boat.Type type;

    public FishBoatItem(boolean hasChest, Boat.Type boatType, Item.Properties properties) {
        super(hasChest, boatType, properties);
        this.type = boatType;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        HitResult hitResult = m_41435_(level, player, ClipContext.Fluid.ANY);
        // Any result that is not a block, including looking at open sky, returns m_19098_, which
        // BoatsTest sees as PASS with no boat added.
        if (hitResult.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(itemStack);
        }
        // Placement is refused while the player's eye is inside a nearby entity's grown box.
        Vec3 vec3 = player.m_20252_(1.0F);
        // Only entities in a box stretched 5 blocks along the view vector and grown by 1 are
        // checked, so the eye test stays near the line of sight.
        List<Entity> list = level.m_6249_(player, player.m_20191_().m_82369_(vec3.m_82490_(5.0D)).m_82400_(1.0D), ENTITY_PREDICATE);
        Vec3 eye = player.m_146892_();
        for (Entity entity : list) {
            AABB aabb = entity.m_20191_().m_82400_(entity.m_6143_());
            // Returns the same pass as a miss; BoatsTest puts a fish boat at y 66.2 over a player
            // at 65 and sees PASS and still just one boat.
            if (aabb.m_82390_(eye)) {
                return InteractionResultHolder.m_19098_(itemStack);
            }
        }
        FishBoatEntity boat = ModEntityTypes.FISH_BOAT.get().m_20615_(level);
        boat.m_6034_(hitResult.m_82450_().f_82479_, hitResult.m_82450_().f_82480_, hitResult.m_82450_().f_82481_);
        boat.m_28464_(this.type);
        boat.m_146922_(player.m_146908_());
        // A solid block inside the new boat's box, like the one at (1, 64, 0) in BoatsTest, fails
        // the use, with no boat added and no item taken.
        if (!level.m_45756_(boat, boat.m_20191_())) {
            return InteractionResultHolder.m_19100_(itemStack);
        }
        // Only the server adds the boat and uses up the item.
        if (!level.f_46443_) {
            level.m_7967_(boat);
            level.m_220400_(player, GameEvent.f_157810_, hitResult.m_82450_());
            // With f_35937_ set the stack keeps its count; BoatsTest sets it and sees the count
            // stay at 1.
            if (!player.m_150110_().f_35937_) {
                itemStack.m_41774_(1);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // m_19092_ is given m_5776_ of the level, so the result kind depends on the side; on a
        // server level BoatsTest gets CONSUME.
        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }
}
