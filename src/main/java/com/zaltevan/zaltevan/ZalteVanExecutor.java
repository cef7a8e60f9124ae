/*
 * Carries out a crafting request on the server. It first builds a plan from a snapshot of the
 * player's inventory, with the target item removed. If the plan needs any raw material the player
 * lacks, it lists the missing items and stops before touching the inventory. Otherwise it runs
 * each planned recipe in the plan's map order through craftMany. craftMany takes ingredients one
 * item at a time from real inventory slots, gives back container items and then adds the output. A
 * failed recipe stops the run, and earlier crafts are not undone.
 */
package com.zaltevan.zaltevan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * サーバーサイド: ZalteVanExecutePacketを受け取って実際のクラフトを実行する。
 *
 * 手順:
 * 1. プレイヤーのインベントリを素材ストックとしてPlanを立てる
 * 2. 足りない素材があれば不足分を通知して中断する
 * 3. Planのクラフトを順に（素材を作るレシピから）実行し、結果をインベントリに加える
 *    （満杯で途中の素材がドロップして素材が欠けたら、そこで通知して中断する）
 */
public class ZalteVanExecutor {

    public static void execute(ServerPlayer player, ResourceLocation itemId, int amount) {
        Item target = ForgeRegistries.ITEMS.getValue(itemId);
        // An unknown id or a non-positive amount returns without any message to the player.
        if (target == null || amount <= 0) return;

        var recipeManager = player.m_20194_().m_129894_();
        var registryAccess = player.m_9236_().m_9598_();

        // プレイヤーのインベントリを素材ストックとして使う
        // ただしtarget自身は除外する
        ZalteVanResolver resolver = new ZalteVanResolver(recipeManager, registryAccess);
        var inventorySnapshot = snapshotInventory(player);
        inventorySnapshot.remove(target);  // 計算開始前にtargetを取り除く

        ZalteVanResolver.Plan plan = resolver.resolve(target, amount, inventorySnapshot);

        // 足りない素材がある場合はエラーメッセージを出して中断
        if (!plan.rawMaterialsNeeded().isEmpty()) {
            player.m_5661_(
                Component.m_237113_("素材が足りません:"), false
            );
            plan.rawMaterialsNeeded().forEach((item, n) ->
                player.m_5661_(Component.m_237113_("  " + item + " x " + n), false)
            );
            return;
        }

        // crafts を順に実行する（各レシピはその素材を作るレシピの後に並んでいる）
        List<Map.Entry<CraftingRecipe, Long>> ordered = new ArrayList<>(plan.craftCounts().entrySet());
        for (var entry : ordered) {
            // Crafts completed before a failure stay in the inventory, and the completion message
            // is skipped.
            if (!craftMany(player, entry.getKey(), entry.getValue(), registryAccess)) return;
        }

        player.m_5661_(
            Component.m_237113_("クラフト完了: " + target + " x " + amount), false
        );
    }

    /**
     * 同じレシピをplayer の手持ちから count 回クラフトする。
     * 1回分ずつ素材を消費し（容器は返す）、できた回数分の結果をインベントリに追加する。
     * 素材が欠けたらその回に取った素材を戻し、欠けた素材を通知して false を返す。
     */
    private static boolean craftMany(ServerPlayer player, CraftingRecipe recipe, long count,
                                  RegistryAccess registryAccess) {
        // 素材を1回分ずつ消費する
        long made = 0;
        // The label lets a missing ingredient in the inner loop end all remaining rounds, not just
        // the current one.
        crafting:
        for (; made < count; made++) {
            List<ItemStack> taken = new ArrayList<>();
            for (Ingredient ingredient : recipe.m_7527_()) {
                // Ingredients that report empty consume nothing.
                if (ingredient.m_43947_()) continue;
                ItemStack one = removeOneMatching(player, ingredient);
                if (one.m_41619_()) {
                    // 欠けた: この回に取った素材を戻して打ち切る
                    taken.forEach(s -> giveStack(player, s));
                    player.m_5661_(Component.m_237113_("素材が足りません:"), false);
                    // Names the first item listed by the ingredient that could not be found.
                    player.m_5661_(Component.m_237113_("  " + ingredient.m_43908_()[0].m_41720_()), false);
                    break crafting;
                }
                taken.add(one);
            }
            // 空き瓶・バケツなど、素材が残す容器を返す
            for (ItemStack s : taken) {
                ItemStack container = s.getCraftingRemainingItem();
                // Containers go back after every round, so later rounds can reuse them.
                if (!container.m_41619_()) giveStack(player, container);
            }
        }

        // 結果をインベントリに追加
        ItemStack resultTemplate = recipe.m_8043_(registryAccess);
        if (resultTemplate.m_41619_()) return made == count;
        // Output is given for the rounds that finished even when the loop stopped early. For
        // example, a result stack of 4 with made = 3 gives 12.
        long totalCount = resultTemplate.m_41613_() * made;
        giveItems(player, resultTemplate.m_41720_(), totalCount);
        // Returns true only when every requested round ran.
        return made == count;
    }

    /** ingredientにマッチするアイテムを1個プレイヤーのインベントリから取り除いて返す（無ければ空） */
    private static ItemStack removeOneMatching(ServerPlayer player, Ingredient ingredient) {
        Inventory inv = player.m_150109_();
        // Scans slots in index order and takes from the first stack the ingredient accepts.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (!stack.m_41619_() && ingredient.test(stack)) {
                // Splits one item off the slot's stack, which shrinks that stack in place.
                return stack.m_41620_(1);
            }
        }
        return ItemStack.f_41583_;
    }

    /** totalCount 個分のアイテムをstackSize単位に分けてインベントリに追加 */
    private static void giveItems(ServerPlayer player, Item item, long totalCount) {
        while (totalCount > 0) {
            // Splits the total by the item's maximum stack size. For example, 100 items with a
            // maximum of 64 are given as 64 and then 36.
            int stackCount = (int) Math.min(totalCount, item.m_41459_());
            giveStack(player, new ItemStack(item, stackCount));
            totalCount -= stackCount;
        }
    }

    private static void giveStack(ServerPlayer player, ItemStack stack) {
        // Whatever the inventory cannot hold is dropped at the player.
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false); // インベントリが満杯なら地面にドロップ
        }
    }

    private static Map<Item, Long> snapshotInventory(ServerPlayer player) {
        // Same per-item summing as the debug command. Only the item is used as the key, so stacks
        // that differ in other data are merged into one total.
        Map<Item, Long> inventory = new HashMap<>();
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_41619_()) {
                inventory.merge(stack.m_41720_(), (long) stack.m_41613_(), Long::sum);
            }
        }
        return inventory;
    }
}
