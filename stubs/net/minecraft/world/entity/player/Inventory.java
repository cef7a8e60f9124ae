// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The player's 36 main slots. */
public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    public int m_6643_() {
        return f_35974_.size();
    }

    public ItemStack m_8020_(int slot) {
        return f_35974_.get(slot);
    }

    /**
     * Tops up stacks of the same item to their max size, then fills empty slots. What does not fit
     * stays in the given stack, and false is returned.
     */
    public boolean m_36054_(ItemStack stack) {
        for (boolean emptySlots : new boolean[] {false, true}) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack slot = f_35974_.get(i);
                if (emptySlots != slot.m_41619_() || !emptySlots && slot.m_41720_() != stack.m_41720_()) continue;
                if (emptySlots) f_35974_.set(i, slot = new ItemStack(stack.m_41720_(), 0));
                int moved = Math.min(stack.m_41613_(), stack.m_41720_().m_41459_() - slot.m_41613_());
                slot.m_41764_(slot.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
