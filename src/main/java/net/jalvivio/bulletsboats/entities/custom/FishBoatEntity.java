/*
 * A boat that, on the server, sometimes gives a fish to the player steering it through water. When
 * destroyed, it drops an item chosen by its wood type. Each tick it compares its block position
 * with the one saved on the previous tick, so catches happen only while it moves.
 */
package net.jalvivio.bulletsboats.entities.custom;

import net.jalvivio.bulletsboats.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class FishBoatEntity extends Boat {
    /**
     * Starts at the origin, so on the first tick any boat outside block 0,0,0 counts as having
     * moved.
     */
    private BlockPos previousPosition = new BlockPos(0, 0, 0);

    public FishBoatEntity(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public FishBoatEntity(EntityType<? extends Boat> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public @NotNull Item m_38369_() {
        Item dropItem;
        // Only the listed wood types map to fixed items; every other type, oak included, drops
        // this mod's fish boat item.
        switch (m_28554_()) {
            case SPRUCE -> dropItem = Items.f_42742_;
            case BIRCH -> dropItem = Items.f_42743_;
            case JUNGLE -> dropItem = Items.f_42744_;
            case ACACIA -> dropItem = Items.f_42745_;
            case DARK_OAK -> dropItem = Items.f_42746_;
            case MANGROVE -> dropItem = Items.f_220204_;
            default -> dropItem = ModItems.FISH_BOAT.get();
        }
        return dropItem;
    }

    @Override
    public void m_213560_(@NotNull DamageSource pDamageSource) {
        // The not-removed check makes this run once per boat, so repeated damage cannot drop a
        // second item.
        if (!this.f_19853_.f_46443_ && !this.m_213877_()) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_20124_(Pose.DYING);
            ItemStack boatStack = new ItemStack(m_38369_());
            this.m_19983_(boatStack);
            this.f_19853_.m_7605_(this, (byte) 3);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        BlockPos currentPosition = m_20183_();

        if (!this.f_19853_.f_46443_ && this.m_20069_() && this.m_6688_() instanceof Player player) {
            // Both a block change since the last tick and a 1-in-100 roll are needed, so a moving
            // boat averages one catch per 100 moving ticks.
            if (!currentPosition.equals(previousPosition) && this.f_19796_.m_188503_(100) == 0) {
                ItemStack fish = getRandomFish(); // 获取一条随机的鱼
                // 尝试放入玩家背包
                if (!player.m_36356_(fish)) {
                    player.m_36176_(fish, false); // 放不下时掉落物品
                }
            }
        }

        previousPosition = currentPosition;
    }


    @Override
    public @NotNull InteractionResult m_6096_(Player player, InteractionHand pHand) {
        return super.m_6096_(player, pHand);
    }


    private ItemStack getRandomFish() {
        // A single roll in [0,1) is split into bands: under 0.5 gives the first fish (50%), under
        // 0.8 the second (30%), under 0.95 the third (15%), otherwise the fourth (5%). For
        // example, a roll of 0.9 gives the third.
        float chance = this.f_19796_.m_188501_();
        if (chance < 0.5f) {
            return new ItemStack(Items.f_42526_);
        } else if (chance < 0.8f) {
            return new ItemStack(Items.f_42527_);
        } else if (chance < 0.95f) {
            return new ItemStack(Items.f_42528_);
        } else {
            return new ItemStack(Items.f_42529_);
        }
    }

}
