// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** One recipe slot: the items any of which fills it. */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient();

    private final Item[] items;

    private Ingredient(Item... items) {
        this.items = items;
    }

    public static Ingredient m_43929_(Item... items) {
        return new Ingredient(items);
    }

    public ItemStack[] m_43908_() {
        return Arrays.stream(items).map(item -> new ItemStack(item, 1)).toArray(ItemStack[]::new);
    }

    public boolean m_43947_() {
        return items.length == 0;
    }

    @Override
    public boolean test(ItemStack stack) {
        return !stack.m_41619_() && Arrays.asList(items).contains(stack.m_41720_());
    }
}
