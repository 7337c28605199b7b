// Stand-in for Forge 47: a channel of registered messages; each is written to a buffer and read back before its handler runs.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Map<Integer, Function<FriendlyByteBuf, ?>> decoders = new HashMap<>();
    private final Map<Integer, BiConsumer<Object, FriendlyByteBuf>> encoders = new HashMap<>();
    private final Map<Integer, BiConsumer<Object, Supplier<NetworkEvent.Context>>> handlers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        ids.put(type, id);
        encoders.put(id, (BiConsumer<Object, FriendlyByteBuf>) encoder);
        decoders.put(id, decoder);
        handlers.put(id, (BiConsumer<Object, Supplier<NetworkEvent.Context>>) handler);
    }

    /** Delivers the message to the server, as sent by the player the server holds for this client. */
    public void sendToServer(Object message) {
        int id = ids.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(id);
        encoders.get(id).accept(message, buf);
        int readId = buf.m_130242_();
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().serverPlayer);
        handlers.get(readId).accept(decoders.get(readId).apply(buf), () -> context);
    }
}
