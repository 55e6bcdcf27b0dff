// Stands in for Forge's message channel: client and server share this process, and one message type is enough.
package net.minecraftforge.network.simple;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {

    // The player whose client is connected; the host sets it.
    public ServerPlayer connectedPlayer;
    private IndexedMessageCodec.MessageHandler<Object> codec;

    @SuppressWarnings("unchecked")
    public <MSG> IndexedMessageCodec.MessageHandler<MSG> registerMessage(int index, Class<MSG> type,
            BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        IndexedMessageCodec.MessageHandler<MSG> registered = new IndexedMessageCodec.MessageHandler<>(encoder, decoder, handler);
        codec = (IndexedMessageCodec.MessageHandler<Object>) registered;
        return registered;
    }

    // Encoded and decoded as over a connection, then handled as the server would.
    public void sendToServer(Object message) {
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        codec.encoder().accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(connectedPlayer);
        codec.handler().accept(codec.decoder().apply(buffer), () -> context);
    }
}
