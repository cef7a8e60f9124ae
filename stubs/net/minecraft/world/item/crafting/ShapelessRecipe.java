// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** A crafting recipe: its ingredients, one a slot, make the result. */
public record ShapelessRecipe(ResourceLocation id, ItemStack result, List<Ingredient> ingredients) implements CraftingRecipe {
    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    @Override
    public List<Ingredient> m_7527_() {
        return ingredients;
    }
}
