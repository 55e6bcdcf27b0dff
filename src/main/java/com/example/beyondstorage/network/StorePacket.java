package com.example.beyondstorage.network;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

// Asks the server to store the container the sender has open. It carries no data.
public class StorePacket {

    private static final String VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("beyondstorage", "main"), () -> VERSION, VERSION::equals, VERSION::equals);

    public static void register() {
        CHANNEL.registerMessage(0, StorePacket.class, (packet, buffer) -> { }, buffer -> new StorePacket(), StorePacket::handle);
    }

    private static void handle(StorePacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer sender = context.get().getSender();
        // Packets arrive on the network thread; the menu is only touched on the server thread.
        // f_36096_ is Player.containerMenu.
        context.get().enqueueWork(() -> StoreLogic.transferItemsToNetwork(sender, sender.f_36096_));
        context.get().setPacketHandled(true);
    }
}
