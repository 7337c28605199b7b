// Stand-in for Minecraft 1.20.1: a kind of item; its use, tooltip, and the block or water a player looks at.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private static final double REACH = 5.0;
    private static final double STEP = 0.005;

    public static class Properties {
    }

    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() { return this; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) { }

    /** Walks the player's eye ray until the first solid block (or water, with Fluid.ANY) within reach; the hit is the last point before it. */
    protected static HitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 eye = player.m_146892_();
        Vec3 step = player.m_20252_(1.0F).m_82490_(STEP);
        Vec3 point = eye;
        for (double travelled = 0; travelled < REACH; travelled += STEP) {
            Vec3 next = point.add(step.f_82479_, step.f_82480_, step.f_82481_);
            BlockPos pos = BlockPos.containing(next.f_82479_, next.f_82480_, next.f_82481_);
            if (level.solid.contains(pos) || fluid == ClipContext.Fluid.ANY && level.water.contains(pos)) {
                return new HitResult(HitResult.Type.BLOCK, point);
            }
            point = next;
        }
        return new HitResult(HitResult.Type.MISS, point);
    }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }
}
