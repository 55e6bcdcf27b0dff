// Stands in for the game's open container menu.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;

public class AbstractContainerMenu {

    // slots
    public final NonNullList<Slot> f_38839_ = new NonNullList<>();

    // broadcastChanges: there is no client to sync here
    public void m_38946_() {
    }
}
