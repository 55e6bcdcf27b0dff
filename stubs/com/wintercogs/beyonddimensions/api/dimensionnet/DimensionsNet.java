// Stands in for the dimension network mod: a player's network and the storage it holds.
package com.wintercogs.beyonddimensions.api.dimensionnet;

import com.wintercogs.beyonddimensions.api.storage.key.impl.ItemStackKey;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class DimensionsNet {

    // The host gives a player a network here; a player not in it has none.
    public static final Map<Player, DimensionsNet> NETS = new HashMap<>();

    private final Storage storage = new Storage();
    private final long capacity;

    public DimensionsNet(long capacity) {
        this.capacity = capacity;
    }

    public static DimensionsNet getNetFromPlayer(Player player) {
        return NETS.get(player);
    }

    // A new network has no room yet
    public static DimensionsNet create() {
        return new DimensionsNet(0);
    }

    public Storage getUnifiedStorage() {
        return storage;
    }

    public class Storage {

        public final Map<ItemStackKey, Long> amounts = new LinkedHashMap<>();

        // Takes what fits under the capacity, across all keys, and returns what did not fit.
        public KeyAmount insert(ItemStackKey key, long amount, boolean simulate) {
            long accepted = Math.min(amount, capacity - amounts.values().stream().mapToLong(Long::longValue).sum());
            if (!simulate && accepted > 0) {
                amounts.merge(key, accepted, Long::sum);
            }
            return new KeyAmount(key, amount - accepted);
        }
    }

    public record KeyAmount(ItemStackKey key, long amount) {
    }
}
