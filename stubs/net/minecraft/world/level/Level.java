// Stand-in for Minecraft 1.20.1: a level: its entities, its solid and water blocks (set by whoever builds it) and its tick.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final Set<BlockPos> solid = new HashSet<>();
    public final Set<BlockPos> water = new HashSet<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return entities.stream().filter(e -> e != except && e.m_20191_().intersects(box) && filter.test(e)).toList();
    }

    public void m_7605_(Entity entity, byte event) { }

    public void m_220400_(Entity entity, GameEvent event, Vec3 pos) { }

    /** True when the box meets no solid block and no other entity that can be collided with. */
    public boolean m_45756_(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++)
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++)
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++)
                    if (solid.contains(new BlockPos(x, y, z))) return false;
        return entities.stream().noneMatch(e -> e != entity && e.m_5829_() && e.m_20191_().intersects(box));
    }

    /** Ticks every entity that rides nothing; each vehicle then ticks its passengers and places them. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_() && !entity.m_20159_()) tick(entity);
        }
    }

    private void tick(Entity entity) {
        entity.m_8119_();
        if (entity.m_20159_()) entity.m_20202_().m_7332_(entity);
        for (Entity passenger : entity.m_20197_()) {
            if (!passenger.m_213877_()) tick(passenger);
        }
    }
}
