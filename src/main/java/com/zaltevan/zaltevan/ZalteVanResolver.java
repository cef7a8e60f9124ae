package com.zaltevan.zaltevan;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Expands a demand for an item into raw materials, recipe runs and surplus, using only crafting
 * recipes. The other recipe types are indexed for display only. Both indexes are built once in the
 * constructor and never change afterwards.
 */
public class ZalteVanResolver {

    /**
     * The record holds the same LinkedHashMaps that resolve filled. Raw materials and remainders
     * appear in the order the depth-first walk first reached them. craftCounts takes each recipe
     * when its first expansion is done, after the recipes that expansion used for its inputs, so
     * running the entries in order makes the inputs first.
     */
    public static record Plan(Map<Item, Long> rawMaterialsNeeded, Map<CraftingRecipe, Long> craftCounts, Map<Item, Long> remainders) {}  // Immutable record for resolution result: Map of raw impacts, craft iterations, and remainders

    private final Map<Item, List<CraftingRecipe>> recipesByOutput;  // Index of crafting recipes by output item for quick lookups
    
    private final Map<Item, List<Recipe<?>>> displayRecipesByOutput;  // Index for all recipe types (crafting, smelting, blasting, etc.)
    
    /**
     * Read before any cost or stock logic in both selectRecipeByCost and
     * chooseDisplayRecipeForItem, so a bookmark wins even when none of its ingredients are owned.
     */
    private final Map<Item, CraftingRecipe> bookmarkOverrides = new HashMap<>();  // Overrides set by bookmarks, e.g., to force a specific recipe
    private final RegistryAccess registryAccess;  // Registry access for resolving ItemStacks
    // Weighted selection parameters
    private static final double RAW_COLLECT_COST = 1.0;         // Cost per raw material item (scaling factor)
    /**
     * Surcharge per craft, so among chains with equal raw cost the one with fewer crafts scores
     * lower; two crafts add 0.16.
     */
    private static final double CRAFT_PENALTY = 0.08;           // Small penalty per craft performed
    private static final int MAX_DEPTH = 6;                     // Max recursion depth for simulations
    private static final int MAX_VISITED_NODES = 2000;          // Max nodes to visit in simulations (safety limit)
    /**
     * Kept well above the 500000 cutoff in estimateRawCostForRecipe, so a branch that returns it
     * is always priced as bought rather than crafted.
     */
    private static final double INFINITE_COST = 1_000_000.0;    // Very high cost representing impracticality
    /**
     * Entries never change: the estimate reads only recipesByOutput, which is fixed after
     * construction.
     */
    private final Map<Item, Double> approxCostMemo = new HashMap<>(); // Memo for approximate unit costs

    public ZalteVanResolver(RecipeManager recipeManager, RegistryAccess registryAccess) {  // Constructor: Build indexes from recipes
        // Must be assigned before the index builders run, since both read registryAccess for
        // recipe outputs.
        this.registryAccess = registryAccess;
        this.recipesByOutput = buildIndex(recipeManager);
        this.displayRecipesByOutput = buildDisplayIndex(recipeManager);  // Build display index for GUI
    }
    
    public List<Recipe<?>> getDisplayCandidates(Item item) {  // Get all recipe candidates for an item (for GUI display)
        if (displayRecipesByOutput == null) {
            return Collections.emptyList();
        }
        return displayRecipesByOutput.getOrDefault(item, Collections.emptyList());
    }

    public void setBookmarkedRecipe(Item output, CraftingRecipe recipe) {  // Set a bookmarked recipe for output (overrides auto-selection)
        bookmarkOverrides.put(output, recipe);
    }

    public void clearBookmarkedRecipe(Item output) {  // Clear a bookmarked recipe for an output
        bookmarkOverrides.remove(output);
    }

    private Map<Item, List<CraftingRecipe>> buildIndex(RecipeManager recipeManager) {  // Build index of crafting recipes by output item
        Map<Item, List<CraftingRecipe>> map = new HashMap<>();
        // Recipes whose output passes m_41619_ are skipped and never become candidates. List order
        // per output follows the recipe manager and settles cost ties in selectRecipeByCost.
        for (CraftingRecipe r : recipeManager.m_44013_(RecipeType.f_44107_)) {
            ItemStack out = r.m_8043_(registryAccess);
            if (out.m_41619_()) continue;
            map.computeIfAbsent(out.m_41720_(), k -> new ArrayList<>()).add(r);
        }
        return map;
    }

    private Map<Item, List<Recipe<?>>> buildDisplayIndex(RecipeManager recipeManager) {  // Build index for all recipe types (for GUI display)
        // The order of the addRecipesOfType calls sets each item's list order, which
        // chooseDisplayRecipeForItem falls back on when no crafting recipe exists.
        Map<Item, List<Recipe<?>>> map = new HashMap<>();
        
        // Add all recipe types
        addRecipesOfType(map, recipeManager, RecipeType.f_44107_);
        addRecipesOfType(map, recipeManager, RecipeType.f_44108_);
        addRecipesOfType(map, recipeManager, RecipeType.f_44109_);
        addRecipesOfType(map, recipeManager, RecipeType.f_44110_);
        addRecipesOfType(map, recipeManager, RecipeType.f_44111_);
        
        return map;
    }

    private <C extends Container, T extends Recipe<C>> void addRecipesOfType(
            Map<Item, List<Recipe<?>>> map,
            RecipeManager recipeManager,
            RecipeType<T> type) {  // Helper to add recipes of a specific type to the map
        for (T r : recipeManager.m_44013_(type)) {
            ItemStack out = r.m_8043_(registryAccess);
            if (out.m_41619_()) continue;
            map.computeIfAbsent(out.m_41720_(), k -> new ArrayList<>()).add(r);
        }
    }

    /**
     * Stock and path do not influence this choice. Returns null when no indexed recipe of any type
     * makes the item.
     */
    public Recipe<?> chooseDisplayRecipeForItem(
            Item item,
            Map<Item, Long> inventorySnapshot,
            Set<Item> currentPath) {  // Choose the best recipe for display in GUI (bookmarks first, then crafting over smelting)
            
        // 1. Bookmarked recipes always take precedence.
        CraftingRecipe bookmarked = bookmarkOverrides.get(item);
        if (bookmarked != null) return bookmarked;

        // 2. Get all possible recipes for the item (e.g., Crafting, Smelting, etc.).
        List<Recipe<?>> candidates = displayRecipesByOutput.get(item);
        if (candidates == null || candidates.isEmpty()) return null;

        // 3. Find the first crafting recipe and prioritize it.
        Recipe<?> bestRecipe = null;
        for (Recipe<?> r : candidates) {
            if (r instanceof CraftingRecipe) {
                bestRecipe = r;
                break; // Found a crafting recipe, this is our top priority.
            }
        }

        // 4. If no crafting recipe was found, fall back to the first in the list.
        if (bestRecipe == null) {
            bestRecipe = candidates.get(0);
        }
        
        return bestRecipe;
    }
    
    /**
     * Each usable slot adds one unit of its chosen item, whatever the stack counts in its matches.
     * Returns an empty map as soon as one slot has only alternatives on currentPath, which looks
     * the same as a recipe with no usable slots. Inventory is read, not consumed, so four
     * identical slots pick the same item and merge into one entry of 4.
     */
    public Map<Item, Long> countIngredientsForDisplay(
            Recipe<?> recipe,
            Map<Item, Long> inventorySnapshot,
            Set<Item> currentPath) {  // Get ingredient counts for a specific recipe (any type) for GUI display
            
        Map<Item, Long> counts = new LinkedHashMap<>();  // Map<ItemChosen, Count>
        
        // We must iterate the ingredients of the *chosen* recipe
        for (Ingredient ing : recipe.m_7527_()) {
            if (ing.m_43947_()) continue;
            ItemStack[] matches = ing.m_43908_();
            if (matches.length == 0) continue;

            // Pick the alternative not on the current path with the most stock.
            Item chosenInput = null;
            long bestStock = -1L;
            for (ItemStack s : matches) {
                Item cand = s.m_41720_();
                // Skipping items already being expanded keeps a recipe from depending on its own
                // ancestor.
                if (currentPath.contains(cand)) continue;
                long have = inventorySnapshot.getOrDefault(cand, 0L);
                // The first alternative not on the path is taken even at zero stock; a later one
                // replaces it only with strictly more stock.
                if (chosenInput == null || have > bestStock) {
                    bestStock = have;
                    chosenInput = cand;
                }
            }
            // If no input could be chosen (e.g., all are on path), this recipe is impossible.
            if (chosenInput == null) return Collections.emptyMap();
            
            counts.merge(chosenInput, 1L, Long::sum);
        }
        return counts;
    }
    
    public boolean isAutoCraftable(Recipe<?> recipe) {  // Check if a recipe is automatically craftable (only CraftingRecipe for now)
        // We can only auto-craft vanilla crafting recipes for now.
        return recipe instanceof CraftingRecipe;
    }
    
    public CraftingRecipe chooseRecipeForItem(
            Item target,
            Map<Item, Long> inventorySnapshot) {
        // Wrapper for selectRecipeByCost, used by the auto-craft/resolve paths.
        return selectRecipeByCost(target, inventorySnapshot);
    }

    // Public wrapper for 'countIngredientsGrouping'.
    public Map<Item, Long> countIngredientsGroupingPublic(
            CraftingRecipe recipe,
            Map<Item, Long> inventorySnapshot,
            Set<Item> currentPath) {
        return countIngredientsGrouping(recipe, inventorySnapshot, currentPath);
    }


    /**
     * Consumes inventorySnapshot: counts are lowered in the caller's map as stock is allocated. A
     * non-positive amount returns an empty plan.
     */
    public Plan resolve(
            Item target,
            long amount,
            Map<Item, Long> inventorySnapshot) {
        // Accumulators
        Map<Item, Long> rawNeeded = new LinkedHashMap<>();      // total raw materials required
        Map<CraftingRecipe, Long> craftCounts = new LinkedHashMap<>(); // how many times each recipe is run
        Map<Item, Long> remainders = new LinkedHashMap<>();     // leftover items when crafts produce surplus

        Set<Item> path = new HashSet<>();

        resolveInternal(
                target,
                amount,
                inventorySnapshot,
                rawNeeded,
                craftCounts,
                remainders,
                path
        );

        return new Plan(rawNeeded, craftCounts, remainders);
    }

    private void resolveInternal(
            Item target,
            long amountNeeded,
            Map<Item, Long> inventory,
            Map<Item, Long> rawNeeded,
            Map<CraftingRecipe, Long> craftCounts,
            Map<Item, Long> remainders,
            Set<Item> currentPath) {
        // Use what is already in inventory first
        long have = inventory.getOrDefault(target, 0L);
        // The inventory map is shared across the whole walk, so stock taken by an earlier branch
        // is gone for later siblings.
        long used = Math.min(have, amountNeeded);
        if (used > 0) inventory.put(target, have - used);

        long needed = amountNeeded - used;
        if (needed <= 0) return; // nothing more needed for this branch

        // Only craftables are expanded further; otherwise count as raw at this node
        CraftingRecipe recipe = selectRecipeByCost(target, inventory);  // Use marginal selection
        // Recipe selection runs before the path check. An item already on currentPath is counted
        // raw here, which breaks the cycle.
        if (recipe == null || currentPath.contains(target)) {
            // target is a raw material (no straightforward recipe)
            rawNeeded.merge(target, needed, Long::sum);
            return;
        }

        currentPath.add(target);

        // Compute output amount per craft for this recipe (usually 1)
        long outputPerCraft = Math.max(1, recipe.m_8043_(registryAccess).m_41613_());
        long crafts = (needed + outputPerCraft - 1) / outputPerCraft; // ceil

        // Count crafting ingredients (grouped choice for shaped duplicates)
        Map<Item, Long> ingredientCounts = countIngredientsGrouping(recipe, inventory, currentPath);
        // Empty means a slot had only alternatives on the path, or the recipe had no usable slots.
        // The target is counted raw, and its path entry is removed so the path stays balanced.
        if (ingredientCounts.isEmpty()) {
            // Unresolvable chain; treat target as raw
            rawNeeded.merge(target, needed, Long::sum);
            currentPath.remove(target);
            return;
        }

        // Track remainders (recipe repetitions are recorded after the inputs below)
        long producedExtra = crafts * outputPerCraft - needed;
        // Surplus is only reported, not returned to the inventory, so later demand for the same
        // item does not draw on it.
        if (producedExtra > 0) remainders.merge(target, producedExtra, Long::sum);

        // Recurse into inputs (scaled by number of crafts)
        for (Map.Entry<Item, Long> ent : ingredientCounts.entrySet()) {
            Item inputItem = ent.getKey();
            long perCraft = ent.getValue();
            resolveInternal(
                    inputItem,
                    perCraft * crafts,
                    inventory,
                    rawNeeded,
                    craftCounts,
                    remainders,
                    currentPath
            );
        }
        craftCounts.merge(recipe, crafts, Long::sum);

        // Removing on the way out keeps currentPath equal to the ancestor chain, so sibling
        // branches may still expand this item.
        currentPath.remove(target);
    }


    // --- Weighted, capped one-step recipe selection (Marginal Cost Utility) ---
    private CraftingRecipe selectRecipeByCost(
            Item target,
            Map<Item, Long> inventorySnapshot) {
        // Bookmark override takes precedence regardless of metrics
        CraftingRecipe bookmarked = bookmarkOverrides.get(target);
        if (bookmarked != null) return bookmarked;

        // Without a bookmark, returns null when no crafting recipe makes the target. The caller's
        // inventory is never modified here.
        List<CraftingRecipe> candidates = recipesByOutput.get(target);
        if (candidates == null || candidates.isEmpty()) return null;

        // Each candidate is priced for one craft on its own inventory copy with a fresh visit
        // budget, so candidates do not see one another's consumption. Lower cost wins. Costs
        // within 1e-9 go to the higher output count; otherwise the earlier candidate stays.
        double bestCost = Double.POSITIVE_INFINITY;
        CraftingRecipe best = null;

        for (CraftingRecipe r : candidates) {
            // Pure Marginal Cost for 1 craft unit
            // Using a copy of the inventory for the entire look-ahead calculation
            Map<Item, Long> invCopy = new HashMap<>(inventorySnapshot);
            AtomicInteger visited = new AtomicInteger(0);

            double cost = estimateRawCostForRecipe(r, 1L, invCopy, new HashSet<>(), visited, 0);
            // NaN fails every comparison, so it is mapped to a large finite cost that still
            // compares.
            if (Double.isNaN(cost)) cost = INFINITE_COST;

            // Selection logic based purely on marginal cost
            if (best == null || cost < bestCost - 1e-9) {
                best = r; bestCost = cost;
            } else if (Math.abs(cost - bestCost) < 1e-9) {
                // Tie-break: prefer strictly higher output yield
                int bestOut = Math.max(1, best.m_8043_(registryAccess).m_41613_());
                int candOut = Math.max(1, r.m_8043_(registryAccess).m_41613_());
                if (candOut > bestOut) {
                    best = r; bestCost = cost;
                }
            }
        }
        return best;
    }

    // Estimate number of RAW END MATERIALS required to realize 'crafts' iterations of recipe r,
    // using 'inv' as a temporary simulated snapshot. For each missing input the cheapest maker
    // recipe is estimated recursively; that cost is used whenever crafting is feasible,
    // otherwise the input counts as raw material.
    private double estimateRawCostForRecipe(
            CraftingRecipe r,
            long crafts,
            Map<Item, Long> inv,
            Set<Item> currentPath,
            AtomicInteger visited,
            int depth) {
        // Returns INFINITE_COST past MAX_DEPTH (depths 0 through 6 are evaluated), when the visit
        // budget runs out, or when a slot has only alternatives on the path. Lowers counts in inv
        // as inputs are taken from it.
        if (depth > MAX_DEPTH) return INFINITE_COST;
        if (visited.incrementAndGet() > MAX_VISITED_NODES) return INFINITE_COST;
        if (r == null) return INFINITE_COST;

        // Required inputs for 'crafts' recipe executions (grouped pick, inventory-aware)
        Map<Item, Long> perCraftInputs = countIngredientsGrouping(r, inv, currentPath);
        if (perCraftInputs.isEmpty()) return INFINITE_COST;

        // Accumulate cost (raw materials only). We will divide by output per craft.
        double raw = 0.0;

        for (Map.Entry<Item, Long> ent : perCraftInputs.entrySet()) {
            Item inputItem = ent.getKey();
            long perCraftNeed = ent.getValue();
            long totalNeed = perCraftNeed * crafts;

            // Consume from simulated inventory first
            long have = inv.getOrDefault(inputItem, 0L);
            long take = Math.min(have, totalNeed);
            if (take > 0) {
                inv.put(inputItem, have - take);
                totalNeed -= take;
            }
            if (totalNeed <= 0) continue;

            // Compute raw cost and craft cost for this input item
            List<CraftingRecipe> makers = recipesByOutput.get(inputItem);
            // Buying costs 1.0 per missing item, e.g. 3 missing items cost 3.0.
            double costBuy = RAW_COLLECT_COST * totalNeed;
            double costCraft = Double.POSITIVE_INFINITY;

            // Items on currentPath, or with no maker, are priced as bought. currentPath is shared
            // and is restored after the maker loop.
            if (makers != null && !makers.isEmpty() && !currentPath.contains(inputItem)) {
                // Choose the best maker for this input under current sim state (recursively)

                currentPath.add(inputItem);
                
                double bestMakeCost = Double.POSITIVE_INFINITY;
                for (CraftingRecipe maker : makers) {
                    // Batch handling: compute needed crafts and run recursive estimate
                    // on a modified copy of the inventory for this specific branch.

                    int outPer = Math.max(1, maker.m_8043_(registryAccess).m_41613_());
                    // Ceiling division: needing 9 at 4 per craft gives 3 crafts.
                    long makerCrafts = (totalNeed + outPer - 1) / outPer; // Exact crafts needed

                    // Create a copy for this specific recursion branch
                    // This allows the recursion to consume materials for THIS maker path.
                    Map<Item, Long> invCopyForRecursion = new HashMap<>(inv);
                    // All makers count on the shared counter, so MAX_VISITED_NODES bounds the whole
                    // search rather than each chain. The inventory copy lets makers compete from
                    // the same stock.

                    // Recursively estimate the cost of acquiring the demand.
                    double subRaw = estimateRawCostForRecipe(maker, makerCrafts, invCopyForRecursion, currentPath, visited, depth + 1);

                    // Add the small CRAFT_PENALTY component (only for this branch)
                    double candCost = subRaw + (makerCrafts * CRAFT_PENALTY);

                    if (candCost < bestMakeCost) {
                        bestMakeCost = candCost;
                    }
                }
                currentPath.remove(inputItem);
                // The winning maker's consumption is not written back to inv, so later inputs of r
                // see stock as it was before this recursion. Any maker result under 500000 is used
                // even when buying is cheaper: a craft cost of 3.24 beats buying at 2.0.
                costCraft = bestMakeCost;
            }

            // Crafting is used whenever it is feasible (well below INFINITE_COST)
            double costItem = (costCraft < 500000.0) ? costCraft : costBuy;
            // We do NOT apply a CRAFT_PENALTY here, because this branch's cost has already 
            // been calculated with the penalty included in the recursion step above.
            raw += costItem;
        }

        // Normalize by output yield
        int outPerCraft = Math.max(1, r.m_8043_(registryAccess).m_41613_());
        // Example: raw 4.0 for one craft yielding 4 items gives 1.0, plus 0.08 for that craft, so
        // 1.08.
        double perOutputRaw = raw / outPerCraft;

        // For a fairer comparison across recipe choices, amortize by crafts count
        perOutputRaw += (crafts * CRAFT_PENALTY);
        return perOutputRaw;
    }


    /**
     * Groups slots by their set of alternatives so one pick covers them all: three slots accepting
     * the same two items yield one entry with count 3. Within each group, the pick goes first to
     * the largest positive stock, then to items a maker could start from owned stock, then to the
     * lowest approximate cost with cycle and namespace adjustments. Returns an empty map if any
     * group has only alternatives on the path.
     */
    private Map<Item, Long> countIngredientsGrouping(
            CraftingRecipe recipe,
            Map<Item, Long> inventorySnapshot,
            Set<Item> currentPath) {
        // Aggregate identical ingredient "slots" to decide once, then apply counts
        Map<String, Integer> sigCounts = new LinkedHashMap<>();
        Map<String, ItemStack[]> sigToMatches = new HashMap<>();
        for (Ingredient ing : recipe.m_7527_()) {
            if (ing.m_43947_()) continue;
            ItemStack[] matches = ing.m_43908_();
            if (matches.length == 0) continue;
            // Use canonical signature of alternatives to group identical slots
            List<String> names = new ArrayList<>();
            for (ItemStack s : matches) names.add(s.m_41720_().toString());
            Collections.sort(names);
            StringBuilder sb = new StringBuilder();
            for (String n : names) sb.append(n).append('|');
            // Sorted names make the key independent of alternative order; the '|' separates names.
            String sig = sb.toString();
            sigCounts.merge(sig, 1, Integer::sum);
            // The first slot's match array is kept, and its order decides ties in the picks below.
            sigToMatches.putIfAbsent(sig, matches);
        }

        Item outputItem = recipe.m_8043_(registryAccess).m_41720_();
        String outputNs = getNamespace(outputItem);

        Map<Item, Long> counts = new LinkedHashMap<>();
        // Pick one representative item for each slot signature, inventory-aware
        for (Map.Entry<String, Integer> e : sigCounts.entrySet()) {
            String sig = e.getKey();
            int count = e.getValue();
            ItemStack[] matches = sigToMatches.get(sig);

            // Filter out cyclic candidates
            List<Item> candidates = new ArrayList<>();
            for (ItemStack s : matches) {
                Item c = s.m_41720_();
                if (!currentPath.contains(c)) candidates.add(c);
            }
            if (candidates.isEmpty()) return Collections.emptyMap();

            // Prefer exact inventory stock (max amount >0)
            long bestStock = -1L;
            List<Item> withStock = new ArrayList<>();
            for (Item c : candidates) {
                long have = inventorySnapshot.getOrDefault(c, 0L);
                if (have > 0L) {
                    if (have > bestStock) { bestStock = have; withStock.clear(); withStock.add(c); }
                    else if (have == bestStock) withStock.add(c);
                }
            }
            if (!withStock.isEmpty()) {
                // Choose cheapest among those with stock if stock counts tie
                Item pick = withStock.get(0);
                // Every entry here has positive stock, so each cost is 0.0 and ties keep the
                // earliest alternative.
                double bestApprox = inventorySnapshot.getOrDefault(pick, 0L) > 0 ? 0.0 : estimateUnitCostApprox(pick);
                for (Item c : withStock) {
                    double cost = inventorySnapshot.getOrDefault(c, 0L) > 0 ? 0.0 : estimateUnitCostApprox(c);
                    if (cost < bestApprox) { bestApprox = cost; pick = c; }
                }
                counts.merge(pick, (long) count, Long::sum);
                continue;
            }

            // Next, prefer ingredients that can be immediately produced from inventory (one-step hub avoidance)
            List<Item> craftablePreferred = new ArrayList<>();
            // Only one owned ingredient alternative is required, so this tier can pick items whose
            // other ingredients are missing.
            for (Item c : candidates) if (canProduceFromInventory(c, inventorySnapshot)) craftablePreferred.add(c);
            if (!craftablePreferred.isEmpty()) {
                // Pick the cheapest approx cost among craftable-preferred
                Item pick = craftablePreferred.get(0);
                double bestScore = estimateUnitCostApprox(pick);
                for (Item c : craftablePreferred) {
                    double s = estimateUnitCostApprox(c);
                    if (s < bestScore) { bestScore = s; pick = c; }
                }
                counts.merge(pick, (long) count, Long::sum);
                continue;
            }

            // Cheap unit cost approximation (raw=1.0, craftable=summed ingredient alternatives); add penalties
            // - Cheap bias: prefer cheaper item
            // - Cycle penalty: avoid candidates whose short craft chain reaches outputItem
            // - Subtle tie-break: same-namespace as output (minor bonus)
            Item pick = candidates.get(0);
            double bestScore = Double.POSITIVE_INFINITY;
            for (Item c : candidates) {
                double costHeuristic = estimateUnitCostApprox(c);
                boolean cyc = causesCycle(c, outputItem, 5);
                // A candidate whose chain reaches the output loses to one that does not, unless
                // their approximate costs differ by about 10000.
                double cyclePenalty = cyc ? 10000.0 : 0.0;
                String ns = getNamespace(c);
                // Approximate costs are whole multiples of 1.0, so the -0.1 bonus only decides
                // between candidates with equal cost and cycle status. A strict comparison keeps
                // the earliest on a full tie.
                double nsBonus = (ns != null && ns.equals(outputNs)) ? -0.1 : 0.0;
                double score = costHeuristic + cyclePenalty + nsBonus;
                if (score < bestScore) { bestScore = score; pick = c; }
            }

            counts.merge(pick, (long) count, Long::sum);
        }
        return counts;
    }

    /**
     * True when any maker has any ingredient alternative, other than the candidate itself, with
     * positive stock. Quantities and the rest of the recipe are not checked.
     */
    private boolean canProduceFromInventory(Item candidate, Map<Item, Long> inventorySnapshot) {
        List<CraftingRecipe> makers = recipesByOutput.get(candidate);
        if (makers == null || makers.isEmpty()) return false;
        for (CraftingRecipe r : makers) {
            // Require the maker to consume some currently-owned, distinct ingredient (non-self)
            for (Ingredient ing : r.m_7527_()) {
                for (ItemStack s : ing.m_43908_()) {
                    Item need = s.m_41720_();
                    if (need.equals(candidate)) continue;
                    if (inventorySnapshot.getOrDefault(need, 0L) > 0L) return true;
                }
            }
        }
        return false;
    }

    /**
     * Rough cost without recursion: for each maker, count the alternatives across its ingredient
     * list, with each entry counting at least 1, then take the lowest. Makers with slot sizes 3+3
     * and 1+1+1+1 give 4.0. Items with no maker cost 1.0.
     */
    private double estimateUnitCostApprox(Item item) {
        if (approxCostMemo.containsKey(item)) return approxCostMemo.get(item);
        List<CraftingRecipe> makers = recipesByOutput.get(item);
        double cost;
        if (makers == null || makers.isEmpty()) {
            cost = RAW_COLLECT_COST;
        } else {
            double best = Double.POSITIVE_INFINITY;
            for (CraftingRecipe r : makers) {
                int sumMatches = 0;
                for (Ingredient ing : r.m_7527_()) {
                    sumMatches += Math.max(1, ing.m_43908_().length);
                }
                best = Math.min(best, Math.max(1, sumMatches) * RAW_COLLECT_COST);
            }
            cost = best;
        }
        approxCostMemo.put(item, cost);
        return cost;
    }

    /**
     * Namespace of the item's registry id (the game's toString gives only the path); null when the
     * item is not registered.
     */
    private static String getNamespace(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return id == null ? null : id.m_135827_();
    }

    /**
     * Depth-first search from start over maker ingredients; true if target appears. depthLimit
     * caps expanded items, not levels. Repeats and items without makers do not count, so 5 means
     * at most five expansions.
     */
    private boolean causesCycle(Item start, Item target, int depthLimit) {
        if (start.equals(target)) return true;
        Set<Item> visited = new HashSet<>();
        Deque<Item> stack = new ArrayDeque<>();
        stack.push(start);
        int depth = 0;
        while (!stack.isEmpty() && depth < depthLimit) {
            Item cur = stack.pop();
            if (!visited.add(cur)) continue;
            List<CraftingRecipe> makers = recipesByOutput.get(cur);
            if (makers == null) continue;
            for (CraftingRecipe r : makers) {
                for (Ingredient ing : r.m_7527_()) {
                    for (ItemStack s : ing.m_43908_()) {
                        Item cand = s.m_41720_();
                        if (cand.equals(target)) return true;
                        if (!visited.contains(cand)) stack.push(cand);
                    }
                }
            }
            depth++;
        }
        return false;
    }
}
