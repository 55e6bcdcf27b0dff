/*
 * Moves items from an open container's own slots into the player's network storage, reaching the
 * storage API only through reflection. The nested access class resolves the needed classes,
 * methods and constructor once, when this class is initialized, trying two candidate class names
 * each. If any lookup fails, it falls back to an all-null instance that reports itself
 * unavailable. For each eligible slot the transfer first simulates an insert to learn how many
 * items fit, takes that many from the slot, inserts them for real, and puts back whatever the
 * storage refused. The player gets one action-bar message reporting items moved, a full network,
 * or nothing to store.
 */
package com.example.beyondstorage.network;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

public class StoreLogic {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Candidate names are tried in array order, so the first entry is preferred whenever both
     * classes are present.
     */
    private static final String[] DIMENSIONS_NET_CLASS_NAMES = {
            "com.wintercogs.beyonddimensions.api.dimensionnet.DimensionsNet",
            "com.wintercogs.beyonddimensions.Api.DataBase.DimensionsNet"
    };
    private static final String[] ITEM_STACK_KEY_CLASS_NAMES = {
            "com.wintercogs.beyonddimensions.api.storage.key.impl.ItemStackKey",
            "com.wintercogs.beyonddimensions.Api.DataBase.Stack.ItemStackKey"
    };
    /**
     * Resolution runs once and is never retried, so a failed lookup leaves the API unavailable for
     * the life of the loaded class.
     */
    private static final ApiAccess API = ApiAccess.resolve();

    public static void transferItemsToNetwork(ServerPlayer player, AbstractContainerMenu container) {
        // The player's own inventory menu is ignored without sending any message.
        if (container instanceof InventoryMenu) {
            return;
        }

        if (!API.available()) {
            player.m_240418_(Component.m_237113_("§c【超越维度】依赖版本不兼容"), true);
            return;
        }

        Object net = API.getNetFromPlayer(player);
        if (net == null) {
            player.m_240418_(Component.m_237113_("§c【超越维度】未找到维度网络，请先创建！"), true);
            return;
        }

        // A null storage ends the call silently, unlike the missing-network case, which tells the
        // player.
        Object storage = API.getUnifiedStorage(net);
        if (storage == null) {
            return;
        }

        int movedGroupCount = 0;
        int movedItemCount = 0;
        boolean networkFull = false;

        for (Slot slot : container.f_38839_) {
            // Slots backed by the player's own inventory are skipped, so only the container's
            // slots are emptied.
            if (slot.f_40218_ == player.m_150109_()) {
                continue;
            }

            // A slot is used only when all three checks pass; failing any one skips it with no
            // effect on the counters.
            if (!slot.m_5857_(ItemStack.f_41583_) || !slot.m_6657_() || !slot.m_8010_(player)) {
                continue;
            }

            ItemStack stack = slot.m_7993_();
            Object originalKey = API.createItemStackKey(stack);
            int requestedCount = stack.m_41613_();
            // The whole stack is offered in simulation first; for example, 64 items with 16
            // reported remaining gives 48 to take.
            long transferableCount = getTransferableCount(storage, originalKey, requestedCount);
            if (transferableCount <= 0) {
                continue;
            }

            // Only the simulated amount is removed from the slot, so items the storage would
            // refuse never leave it.
            ItemStack extracted = slot.m_6201_((int) transferableCount);
            if (extracted.m_41619_()) {
                continue;
            }

            // This is the real insert, with simulate false, using a key built from the extracted
            // stack.
            Object insertResult = API.insert(
                    storage,
                    API.createItemStackKey(extracted),
                    extracted.m_41613_(),
                    false
            );

            // An unexpected key type in the result means nothing is counted; the full extracted
            // stack goes back to the slot.
            if (!API.isItemStackKey(API.getKey(insertResult))) {
                restoreToSlot(player, slot, extracted);
                continue;
            }

            long remainingCount = API.getAmount(insertResult);
            // Worked example: 48 extracted and 8 remaining gives 40 inserted, adding one group and
            // 40 items to the totals.
            int insertedCount = (int) (extracted.m_41613_() - remainingCount);
            if (insertedCount > 0) {
                movedGroupCount++;
                movedItemCount += insertedCount;
            }

            // The real insert can leave more than the simulation predicted; that leftover is
            // copied, resized and restored, and marks the network as full.
            if (remainingCount > 0) {
                ItemStack remainder = extracted.m_41777_();
                remainder.m_41764_((int) remainingCount);
                restoreToSlot(player, slot, remainder);
                networkFull = true;
            }
        }

        // Any successful move takes priority over the full flag. Only then is the container's
        // change broadcast with m_38946_.
        if (movedGroupCount > 0) {
            container.m_38946_();
            player.m_240418_(
                    Component.m_237113_("§a【超越维度】⬇ 已存入 " + movedItemCount + " 个物品（" + movedGroupCount + " 组）"),
                    true
            );
        } else if (networkFull) {
            player.m_240418_(Component.m_237113_("§e【超越维度】网络已满"), true);
        } else {
            player.m_240418_(Component.m_237113_("§7【超越维度】没有可存入的物品"), true);
        }
    }

    /**
     * Returns 0 when the simulated result's key is not an item-stack key; otherwise it returns
     * requested minus remaining, floored at 0. For example, requested 10 and remaining 12 yields
     * 0.
     */
    private static long getTransferableCount(Object storage, Object itemStackKey, int requestedCount) {
        Object simulatedResult = API.insert(storage, itemStackKey, requestedCount, true);
        if (!API.isItemStackKey(API.getKey(simulatedResult))) {
            return 0;
        }
        long remainingCount = API.getAmount(simulatedResult);
        return Math.max(0, requestedCount - remainingCount);
    }

    private static void restoreToSlot(ServerPlayer player, Slot slot, ItemStack stack) {
        // Whatever m_150656_ returns non-empty is handed to m_36176_ on the player.
        ItemStack remainder = slot.m_150656_(stack, stack.m_41613_());
        if (!remainder.m_41619_()) {
            player.m_36176_(remainder, false);
        }
    }

    /**
     * Holds reflective handles to the storage API. Either every field is set, or every field is
     * null after a failed resolve.
     */
    private static final class ApiAccess {
        private final Class<?> dimensionsNetClass;
        private final Class<?> itemStackKeyClass;
        private final Method getNetFromPlayerMethod;
        private final Method getUnifiedStorageMethod;
        private final Constructor<?> itemStackKeyConstructor;
        private final Method insertMethod;
        private final Method keyMethod;
        private final Method amountMethod;

        private ApiAccess(
                Class<?> dimensionsNetClass,
                Class<?> itemStackKeyClass,
                Method getNetFromPlayerMethod,
                Method getUnifiedStorageMethod,
                Constructor<?> itemStackKeyConstructor,
                Method insertMethod,
                Method keyMethod,
                Method amountMethod
        ) {
            this.dimensionsNetClass = dimensionsNetClass;
            this.itemStackKeyClass = itemStackKeyClass;
            this.getNetFromPlayerMethod = getNetFromPlayerMethod;
            this.getUnifiedStorageMethod = getUnifiedStorageMethod;
            this.itemStackKeyConstructor = itemStackKeyConstructor;
            this.insertMethod = insertMethod;
            this.keyMethod = keyMethod;
            this.amountMethod = amountMethod;
        }

        static ApiAccess resolve() {
            try {
                Class<?> dimensionsNetClass = findFirstClass(DIMENSIONS_NET_CLASS_NAMES);
                Class<?> itemStackKeyClass = findFirstClass(ITEM_STACK_KEY_CLASS_NAMES);
                // Throwing here sends the missing-class case through the same catch and fallback
                // as every other lookup failure.
                if (dimensionsNetClass == null || itemStackKeyClass == null) {
                    throw new ReflectiveOperationException("Missing required Beyond Dimensions API classes.");
                }

                Method getNetFromPlayerMethod = dimensionsNetClass.getMethod("getNetFromPlayer", Player.class);
                Method getUnifiedStorageMethod = dimensionsNetClass.getMethod("getUnifiedStorage");
                Constructor<?> itemStackKeyConstructor = itemStackKeyClass.getConstructor(ItemStack.class);

                // The insert signature is looked up on a temporary storage instance
                Object temporaryStorage = createTemporaryStorage(dimensionsNetClass, getUnifiedStorageMethod);
                // The method is chosen by name and parameter count on the runtime class of a real
                // storage object. If several match, the first in getMethods order wins, and the
                // JVM does not fix that order.
                Method insertMethod = findCompatibleMethod(temporaryStorage, "insert", 3);
                // Both accessors are looked up as zero-argument methods on the declared return
                // type of insert, not on any runtime subclass.
                Method keyMethod = findCompatibleMethodByName(insertMethod.getReturnType(), "key");
                Method amountMethod = findCompatibleMethodByName(insertMethod.getReturnType(), "amount");

                return new ApiAccess(
                        dimensionsNetClass,
                        itemStackKeyClass,
                        getNetFromPlayerMethod,
                        getUnifiedStorageMethod,
                        itemStackKeyConstructor,
                        insertMethod,
                        keyMethod,
                        amountMethod
                );
            } catch (Exception exception) {
                LOGGER.error("Failed to resolve Beyond Dimensions compatibility layer.", exception);
                // Every field null makes available() false, which transferItemsToNetwork checks
                // before using any handle.
                return new ApiAccess(null, null, null, null, null, null, null, null);
            }
        }

        boolean available() {
            return dimensionsNetClass != null
                    && itemStackKeyClass != null
                    && getNetFromPlayerMethod != null
                    && getUnifiedStorageMethod != null
                    && itemStackKeyConstructor != null
                    && insertMethod != null
                    && keyMethod != null
                    && amountMethod != null;
        }

        Object getNetFromPlayer(ServerPlayer player) {
            // A null target means this is invoked as a static method.
            return invoke(getNetFromPlayerMethod, null, player);
        }

        Object getUnifiedStorage(Object net) {
            return invoke(getUnifiedStorageMethod, net);
        }

        Object createItemStackKey(ItemStack stack) {
            try {
                // Failure is rethrown unchecked, and transferItemsToNetwork does not catch it.
                return itemStackKeyConstructor.newInstance(stack);
            } catch (Exception exception) {
                throw new IllegalStateException("Failed to create ItemStackKey.", exception);
            }
        }

        Object insert(Object storage, Object key, long amount, boolean simulate) {
            return invoke(insertMethod, storage, key, amount, simulate);
        }

        Object getKey(Object keyAmount) {
            return invoke(keyMethod, keyAmount);
        }

        long getAmount(Object keyAmount) {
            Object value = invoke(amountMethod, keyAmount);
            // A non-Number result reads as 0, which the caller treats as every extracted item
            // having been inserted.
            return value instanceof Number number ? number.longValue() : 0L;
        }

        boolean isItemStackKey(Object value) {
            // Null yields false, so a missing key in a result is handled the same as a foreign key
            // type.
            return value != null && itemStackKeyClass.isInstance(value);
        }

        /**
         * Returns the first candidate that loads, or null when none do; a missing class is not an
         * error here.
         */
        private static Class<?> findFirstClass(String[] candidates) {
            for (String candidate : candidates) {
                try {
                    return Class.forName(candidate);
                } catch (ClassNotFoundException ignored) {
                }
            }
            return null;
        }

        private static Method findCompatibleMethod(Object target, String name, int parameterCount) {
            return Arrays.stream(target.getClass().getMethods())
                    .filter(method -> method.getName().equals(name))
                    .filter(method -> method.getParameterCount() == parameterCount)
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("Failed to find method " + name));
        }

        private static Method findCompatibleMethodByName(Class<?> owner, String name) {
            return Arrays.stream(owner.getMethods())
                    .filter(method -> method.getName().equals(name))
                    .filter(method -> method.getParameterCount() == 0)
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("Failed to find method " + name));
        }

        /**
         * Calls the static create() and getUnifiedStorage only to obtain an object whose runtime
         * class exposes insert; the instance is then discarded.
         */
        private static Object createTemporaryStorage(Class<?> dimensionsNetClass, Method getUnifiedStorageMethod) {
            try {
                Method createMethod = dimensionsNetClass.getMethod("create");
                Object dimensionsNet = createMethod.invoke(null);
                return getUnifiedStorageMethod.invoke(dimensionsNet);
            } catch (Exception exception) {
                throw new IllegalStateException("Failed to create temporary DimensionsNet instance.", exception);
            }
        }

        /**
         * Every reflective failure, including exceptions thrown by the target method itself,
         * surfaces as an IllegalStateException named after the method.
         */
        private static Object invoke(Method method, Object target, Object... args) {
            try {
                return method.invoke(target, args);
            } catch (Exception exception) {
                throw new IllegalStateException("Failed to invoke method: " + method.getName(), exception);
            }
        }
    }
}
