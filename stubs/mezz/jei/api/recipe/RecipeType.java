// Stand-in for JEI here (see README): only what the mod and the example call.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

/** A kind of recipe JEI shows, with the class of its recipes. */
public record RecipeType<T>(ResourceLocation uid, Class<? extends T> recipeClass) {
}
