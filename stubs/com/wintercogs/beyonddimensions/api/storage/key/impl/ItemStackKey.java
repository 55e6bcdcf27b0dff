// Stands in for the dimension network mod's item key: stacks of the same item share one key.
package com.wintercogs.beyonddimensions.api.storage.key.impl;

import net.minecraft.world.item.ItemStack;

public record ItemStackKey(String item) {

    public ItemStackKey(ItemStack stack) {
        this(stack.item);
    }
}
