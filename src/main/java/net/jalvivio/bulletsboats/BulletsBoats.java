/*
 * Entry point of the mod. Its constructor hands the mod event bus to the recipe serializer, item,
 * entity type and creative tab registration code. It also hooks common setup, where networking is
 * registered, and puts this instance on the global Forge bus. That wiring has to happen during
 * construction, because registry events fire on the mod bus only after loading moves on.
 */
package net.jalvivio.bulletsboats;

import com.mojang.logging.LogUtils;

import net.jalvivio.bulletsboats.entities.ModEntityTypes;
import net.jalvivio.bulletsboats.item.ModItems;
import net.jalvivio.bulletsboats.network.ModNetworking;
import net.jalvivio.bulletsboats.recipe.ModRecipeTypes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(BulletsBoats.MOD_ID)
public class BulletsBoats {
    public static final String MOD_ID = "bulletsboats";
    private static final Logger LOGGER = LogUtils.getLogger();

    public static CreativeModeTab bulletstab;


    public BulletsBoats() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Get mod event bus

        // Register the recipe serializers
        ModRecipeTypes.RECIPE_SERIALIZERS.register(modEventBus);
        // Each register call here receives the mod bus, so entries declared through it can be
        // created when that bus fires its registry events.
        ModItems.register(modEventBus);
        ModEntityTypes.register(modEventBus);

        // Register setup methods
        modEventBus.addListener(this::commonSetup);
        ModCreativeModTabs.register(modEventBus);

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);

        // Register other event listeners
        modEventBus.addListener(this::registerTabs);
    }
    // Common setup event


    private void commonSetup(final FMLCommonSetupEvent event) {
        // Networking is set up in the common setup phase, which this listener receives from the
        // mod bus after construction has finished.
        ModNetworking.register();
    }

    private void registerTabs(final BuildCreativeModeTabContentsEvent event){
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
        }
    }
}
