// Plays the game's part for one store: loads the mod, opens a chest for a player and presses the store key.
package example;

import com.example.beyondstorage.BeyondStorage;
import com.example.beyondstorage.network.StorePacket;
import com.wintercogs.beyonddimensions.api.dimensionnet.DimensionsNet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Example {

    public static void main(String[] args) {
        load();
        ServerPlayer player = store(new AbstractContainerMenu(), args);
        DimensionsNet net = DimensionsNet.getNetFromPlayer(player);
        System.out.println("network: " + (net == null ? "none" : net.getUnifiedStorage().amounts));
        player.f_36096_.f_38839_.forEach(slot -> System.out.println("slot: " + slot.m_7993_()));
    }

    // What the loader and the client do once
    public static void load() {
        new BeyondStorage();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent());
    }

    // A player with a network of capacity args[0] ("none": no network) opens the menu, whose slots
    // hold the stacks args[1..] and one of the player's own, and presses G.
    public static ServerPlayer store(AbstractContainerMenu menu, String... args) {
        ServerPlayer player = new ServerPlayer();
        StorePacket.CHANNEL.connectedPlayer = player;
        if (!args[0].equals("none")) {
            DimensionsNet.NETS.put(player, new DimensionsNet(Long.parseLong(args[0])));
        }
        Container chest = new Container() { };
        for (int i = 1; i < args.length; i++) {
            String[] stack = args[i].split(":");
            menu.f_38839_.add(new Slot(chest, new ItemStack(stack[0], Integer.parseInt(stack[1]))));
        }
        menu.f_38839_.add(new Slot(player.m_150109_(), new ItemStack("apple", 5)));
        player.f_36096_ = menu;
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(71, 34));
        return player;
    }
}
