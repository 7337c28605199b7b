package net.jalvivio.bulletsboats.network;

import net.jalvivio.bulletsboats.BulletsBoats;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel. SeatShiftMessage is its only message, sent from the client's key presses
 * to the server.
 */
public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(BulletsBoats.MOD_ID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    /**
     * Called from BulletsBoats.commonSetup, so both sides know the message before any is sent.
     */
    public static void register() {
        CHANNEL.registerMessage(0, SeatShiftMessage.class, SeatShiftMessage::encode, SeatShiftMessage::new, SeatShiftMessage::handle);
    }

    public static void sendToServer(SeatShiftMessage message) {
        CHANNEL.sendToServer(message);
    }
}
