// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

public final class RecipeType<T extends Recipe<?>> {
    public static final RecipeType<CraftingRecipe> f_44107_ = new RecipeType<>("crafting");
    public static final RecipeType<SmeltingRecipe> f_44108_ = new RecipeType<>("smelting");
    /**
     * These take Recipe<Container>, unlike the game's own blasting, smoking and campfire classes.
     */
    public static final RecipeType<Recipe<Container>> f_44109_ = new RecipeType<>("blasting");
    public static final RecipeType<Recipe<Container>> f_44110_ = new RecipeType<>("smoking");
    public static final RecipeType<Recipe<Container>> f_44111_ = new RecipeType<>("campfire_cooking");

    private final String name;

    private RecipeType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
