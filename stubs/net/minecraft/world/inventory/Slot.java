// Stands in for the game's menu slot: it holds its stack itself.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {

    // container
    public final Container f_40218_;
    private ItemStack item;

    public Slot(Container container, ItemStack item) {
        this.f_40218_ = container;
        this.item = item;
    }

    // mayPlace
    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    // hasItem
    public boolean m_6657_() {
        return !item.m_41619_();
    }

    // mayPickup
    public boolean m_8010_(Player player) {
        return true;
    }

    // getItem
    public ItemStack m_7993_() {
        return item;
    }

    // remove: splits off up to amount
    public ItemStack m_6201_(int amount) {
        ItemStack taken = item.m_41777_();
        taken.m_41764_(Math.min(amount, item.m_41613_()));
        item.m_41764_(item.m_41613_() - taken.m_41613_());
        return taken;
    }

    // safeInsert: takes back up to amount of the same item, to a stack of 64, and returns the rest
    public ItemStack m_150656_(ItemStack stack, int amount) {
        if (!item.m_41619_() && !item.item.equals(stack.item)) {
            return stack;
        }
        int taken = Math.min(Math.min(amount, stack.m_41613_()), 64 - item.m_41613_());
        item = new ItemStack(stack.item, item.m_41613_() + taken);
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - taken);
        return rest;
    }
}
