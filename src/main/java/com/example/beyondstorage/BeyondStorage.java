package com.example.beyondstorage;

import com.example.beyondstorage.client.StoreKey;
import com.example.beyondstorage.network.StorePacket;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("beyondstorage")
public class BeyondStorage {

    public BeyondStorage() {
        StorePacket.register();
        // A dedicated server has no key classes, so only a client listens for the store key.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            FMLJavaModLoadingContext.get().getModEventBus().addListener(StoreKey::register);
            MinecraftForge.EVENT_BUS.addListener(StoreKey::onKeyPressed);
        }
    }
}
