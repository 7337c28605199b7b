/*
 * Declares one creative tab through its own deferred register. The tab uses the large boat as its
 * icon, a translatable title, and a fixed list of the mod's boat items. BulletsBoats attaches the
 * register to the mod bus during construction.
 */
package net.jalvivio.bulletsboats;

import net.jalvivio.bulletsboats.item.ModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, BulletsBoats.MOD_ID);

    /**
     * The builder runs inside the supplier, so the ModItems lookups happen only when registration
     * reaches this tab, after items exist.
     */
    public static final RegistryObject<CreativeModeTab> bulletstab = CREATIVE_MODE_TABS.register("bulletstab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.LARGE_BOAT.get()))
                    .m_257941_(Component.m_237115_("itemGroup.bulletstab"))
                    .m_257501_((parameters, output) -> {
                        // 添加橡木大船
                        output.m_246326_(ModItems.LARGE_BOAT.get());

                        // 添加所有大型船变种
                        ModItems.getLargeBoatVariants().forEach(item -> {
                            output.m_246326_(item.get());
                        });

                        // 添加方形船
                        output.m_246326_(ModItems.SQUARE_BOAT.get());

                        // 添加所有方形船变种
                        ModItems.getSquareBoatVariants().forEach(item -> {
                            output.m_246326_(item.get());
                        });

                        // 添加能钓鱼的小船
                        output.m_246326_(ModItems.FISH_BOAT.get());

                    })
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
