// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    /** Takes up to amount off this stack into a new one. */
    public ItemStack m_41620_(int amount) {
        ItemStack taken = new ItemStack(item, Math.min(amount, m_41613_()));
        count -= taken.m_41613_();
        return taken;
    }

    /** Forge's: what a crafting grid leaves of one of it, such as an empty bottle; empty for nothing. */
    public ItemStack getCraftingRemainingItem() {
        return m_41619_() || item.craftingRemainingItem == null ? f_41583_ : new ItemStack(item.craftingRemainingItem, 1);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + item;
    }
}
