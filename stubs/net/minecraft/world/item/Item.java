// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final int maxStackSize;
    /** What a crafting grid leaves of it, such as the empty bottle of a honey bottle; null for nothing. */
    final Item craftingRemainingItem;

    public Item(int maxStackSize) {
        this(maxStackSize, null);
    }

    public Item(int maxStackSize, Item craftingRemainingItem) {
        this.maxStackSize = maxStackSize;
        this.craftingRemainingItem = craftingRemainingItem;
    }

    public int m_41459_() {
        return maxStackSize;
    }

    /** The item's registered id, such as minecraft:stick. */
    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }
}
