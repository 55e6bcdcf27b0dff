/*
 * Each test runs one store through Example.store, which gives the player a network of the given
 * capacity, fills a menu with chest slots and one slot of the player's own inventory, and presses
 * the key. It then checks what the network holds, what each slot still holds and the last chat
 * message.
 */
package com.example.beyondstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.wintercogs.beyonddimensions.api.dimensionnet.DimensionsNet;
import com.wintercogs.beyonddimensions.api.storage.key.impl.ItemStackKey;

import example.Example;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Each store goes the game's way: the key on the event bus, the packet, then StoreLogic.
class StoreTest {

    @BeforeAll
    static void load() {
        // Once only: the mod's listeners stay on static buses.
        Example.load();
    }

    @Test
    void storesTheOpenContainer() {
        ServerPlayer player = Example.store(new AbstractContainerMenu(), "100", "stone:64", "dirt:10");
        // Capacity 100 takes all 74 items, and the apple slot, which belongs to the player's
        // inventory, keeps its 5.
        assertEquals(Map.of(new ItemStackKey("stone"), 64L, new ItemStackKey("dirt"), 10L), held(player));
        assertEquals(List.of("0 stone", "0 dirt", "5 apple"), slots(player));
        assertEquals("§a【超越维度】⬇ 已存入 74 个物品（2 组）", player.lastMessage);
    }

    @Test
    void leavesWhatDoesNotFitInItsSlot() {
        ServerPlayer player = Example.store(new AbstractContainerMenu(), "70", "stone:64", "dirt:10");
        // The stub network takes stone first, then only 70 - 64 = 6 dirt, so 4 dirt stay in their
        // slot.
        assertEquals(Map.of(new ItemStackKey("stone"), 64L, new ItemStackKey("dirt"), 6L), held(player));
        assertEquals(List.of("0 stone", "4 dirt", "5 apple"), slots(player));
        assertEquals("§a【超越维度】⬇ 已存入 70 个物品（2 组）", player.lastMessage);
    }

    @Test
    void movesNothingWithoutNetworkItemsOrContainer() {
        ServerPlayer noNet = Example.store(new AbstractContainerMenu(), "none", "stone:64");
        assertEquals("§c【超越维度】未找到维度网络，请先创建！", noNet.lastMessage);
        assertEquals(List.of("64 stone", "5 apple"), slots(noNet));

        assertEquals("§7【超越维度】没有可存入的物品", Example.store(new AbstractContainerMenu(), "100").lastMessage);

        // With the player's own inventory menu open, the test expects no message and no slot
        // change.
        ServerPlayer inventory = Example.store(new InventoryMenu(), "100", "stone:64");
        assertNull(inventory.lastMessage);
        assertEquals(List.of("64 stone", "5 apple"), slots(inventory));
    }

    private static Map<ItemStackKey, Long> held(ServerPlayer player) {
        // This is the stub storage's live map, and it fails for a player with no network, so only
        // stores given a capacity use it.
        return DimensionsNet.getNetFromPlayer(player).getUnifiedStorage().amounts;
    }

    private static List<String> slots(ServerPlayer player) {
        return player.f_36096_.f_38839_.stream().map(slot -> slot.m_7993_().toString()).toList();
    }
}
