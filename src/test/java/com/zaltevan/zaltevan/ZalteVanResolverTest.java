/*
 * Calls ZalteVanResolver directly on the example's recipe manager and registry access. The tests
 * check that a bookmarked recipe wins over the default choice until it is cleared. They check that
 * lookups answer from the recipes the resolver indexed, and that resolve spends and decrements the
 * given stock before planning crafts. A last test checks that a search over a wide, deep recipe
 * graph ends in time.
 */
package com.zaltevan.zaltevan;

import static example.ExampleGame.BAMBOO;
import static example.ExampleGame.CHARCOAL;
import static example.ExampleGame.OAK_PLANKS;
import static example.ExampleGame.STICK;
import static example.ExampleGame.WOODEN_PICKAXE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import example.ExampleGame;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.registries.ForgeRegistries;

class ZalteVanResolverTest {
    private final ExampleGame game = new ExampleGame();
    private final ZalteVanResolver resolver = new ZalteVanResolver(game.server.m_129894_(), game.server.overworld().m_9598_());
    /**
     * Indexes follow ExampleGame's recipe list: 1 is sticks from planks, 2 sticks from bamboo.
     */
    private final CraftingRecipe fromPlanks = (CraftingRecipe) ExampleGame.RECIPES.get(1);
    private final CraftingRecipe fromBamboo = (CraftingRecipe) ExampleGame.RECIPES.get(2);

    @Test
    void bookmarkOverridesTheChoiceUntilCleared() {
        // With no bookmark and empty stock, the planks recipe is the expected choice.
        assertEquals(fromPlanks, resolver.chooseRecipeForItem(STICK, new HashMap<>()));

        resolver.setBookmarkedRecipe(STICK, fromBamboo);
        assertEquals(fromBamboo, resolver.chooseRecipeForItem(STICK, new HashMap<>()));
        assertEquals(fromBamboo, resolver.chooseDisplayRecipeForItem(STICK, Map.of(), Set.of()));
        // One stick by the bamboo recipe takes 2 bamboo, and bamboo has no recipe, so it counts as
        // raw.
        assertEquals(Map.of(BAMBOO, 2L), resolver.resolve(STICK, 1, new HashMap<>()).rawMaterialsNeeded());

        resolver.clearBookmarkedRecipe(STICK);
        assertEquals(fromPlanks, resolver.chooseRecipeForItem(STICK, new HashMap<>()));
    }

    @Test
    void answersFromTheIndexedRecipes() {
        List<Recipe<?>> charcoal = resolver.getDisplayCandidates(CHARCOAL);
        // Index 6 is the smelting recipe, the only display candidate for charcoal; it can be shown
        // but not auto-crafted, unlike the planks recipe for sticks.
        assertEquals(List.of(ExampleGame.RECIPES.get(6)), charcoal);
        assertEquals(charcoal.get(0), resolver.chooseDisplayRecipeForItem(CHARCOAL, Map.of(), Set.of()));
        assertFalse(resolver.isAutoCraftable(charcoal.get(0)));
        assertTrue(resolver.isAutoCraftable(fromPlanks));
        // Index 3 is the pickaxe; its five inputs group into 3 planks and 2 sticks.
        assertEquals(Map.of(OAK_PLANKS, 3L, STICK, 2L), resolver.countIngredientsGroupingPublic(
                (CraftingRecipe) ExampleGame.RECIPES.get(3), new HashMap<>(), Set.of()));
        // The log has no recipe, so it gets no candidates.
        assertEquals(List.of(), resolver.getDisplayCandidates(ExampleGame.OAK_LOG));
    }

    @Test
    void resolveTakesStockBeforeCrafting() {
        Map<Item, Long> stock = new HashMap<>(Map.of(STICK, 1L));
        ZalteVanResolver.Plan plan = resolver.resolve(WOODEN_PICKAXE, 1, stock);

        // One stick is held and one more is needed, but a stick craft uses 2 planks; those and the
        // pickaxe's 3 make 5 planks, which take 2 plank crafts and 2 logs.
        assertEquals(Map.of(ExampleGame.OAK_LOG, 2L), plan.rawMaterialsNeeded());
        // Crafts are listed inputs first: 2 plank crafts, then 1 stick craft, then 1 pickaxe
        // craft.
        assertEquals(List.of(2L, 1L, 1L), List.copyOf(plan.craftCounts().values()));
        // The stock map is changed in place; the held stick was used up.
        assertEquals(0L, stock.get(STICK));
    }

    @Test
    void theVisitLimitBoundsADeepSearch() {
        // 9 levels of 4 items; each item has 3 makers of 3 inputs from the next level
        Item[][] items = new Item[9][4];
        List<Recipe<?>> recipes = new ArrayList<>();
        // Levels are built from the bottom so each recipe's inputs already exist; level 8 items
        // get no recipe and are raw.
        for (int level = 8; level >= 0; level--) {
            for (int i = 0; i < 4; i++) {
                items[level][i] = new Item(64);
                ForgeRegistries.ITEMS.register(new ResourceLocation("deep", "item_" + level + "_" + i), items[level][i]);
                for (int maker = 0; level < 8 && maker < 3; maker++) {
                    List<Ingredient> inputs = new ArrayList<>();
                    // Inputs are three consecutive items of the next level, wrapping mod 4: item
                    // 3's maker 1 takes items 0, 1 and 2.
                    for (int slot = 0; slot < 3; slot++) inputs.add(Ingredient.m_43929_(items[level + 1][(i + maker + slot) % 4]));
                    recipes.add(new ShapelessRecipe(new ResourceLocation("deep", level + "_" + i + "_" + maker), new ItemStack(items[level][i], 1), inputs));
                }
            }
        }
        // With 3 makers of 3 inputs per item there are 9 branches a level, about 43 million paths
        // over the 8 recipe levels, so the test passes only if the resolver's search stops early.
        ZalteVanResolver deep = new ZalteVanResolver(new RecipeManager(recipes), new RegistryAccess());

        // Runs the call in another thread and aborts it when 10 seconds pass.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> deep.chooseRecipeForItem(items[0][0], new HashMap<>()));
    }
}
