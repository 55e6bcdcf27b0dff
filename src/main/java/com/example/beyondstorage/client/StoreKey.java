package com.example.beyondstorage.client;

import com.example.beyondstorage.network.StorePacket;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;

public class StoreKey {

    private static final KeyMapping KEY = new KeyMapping("key.beyondstorage.store", 71 /* G */, "key.categories.beyondstorage");

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(KEY);
    }

    // Key mappings don't fire while a screen is open, so the screen's own key event is used. Any
    // screen will do: StoreLogic leaves the player's own inventory alone.
    public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        if (KEY.m_90832_(event.getKeyCode(), event.getScanCode())) {
            StorePacket.CHANNEL.sendToServer(new StorePacket());
        }
    }
}
