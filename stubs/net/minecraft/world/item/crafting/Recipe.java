// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C extends Container> {
    /** The recipe's id. */
    ResourceLocation m_6423_();

    /** The result; callers copy it before changing it. */
    ItemStack m_8043_(RegistryAccess registryAccess);

    List<Ingredient> m_7527_();

    RecipeType<?> m_6671_();
}
