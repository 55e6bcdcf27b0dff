// Stands in for the game's item stack: an item id and a count.
package net.minecraft.world.item;

public final class ItemStack {

    // EMPTY
    public static final ItemStack f_41583_ = new ItemStack("air", 0);

    public final String item;
    private int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    // getCount
    public int m_41613_() {
        return count;
    }

    // isEmpty
    public boolean m_41619_() {
        return count <= 0;
    }

    // copy
    public ItemStack m_41777_() {
        return new ItemStack(item, count);
    }

    // setCount
    public void m_41764_(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
