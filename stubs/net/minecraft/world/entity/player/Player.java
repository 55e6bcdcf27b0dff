// Stands in for the game's player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class Player {

    // containerMenu: the menu the player has open
    public AbstractContainerMenu f_36096_;
    // What the player dropped, kept so that it is not lost
    public final List<ItemStack> dropped = new ArrayList<>();
    private final Inventory inventory = new Inventory();

    // getInventory
    public Inventory m_150109_() {
        return inventory;
    }

    // drop
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        dropped.add(stack);
        return new ItemEntity();
    }
}
