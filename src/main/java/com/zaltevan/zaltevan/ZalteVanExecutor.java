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
 */
public class ZalteVanExecutor {

    public static void execute(ServerPlayer player, ResourceLocation itemId, int amount) {
        Item target = ForgeRegistries.ITEMS.getValue(itemId);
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
            craftMany(player, entry.getKey(), entry.getValue(), registryAccess);
        }

        player.m_5661_(
            Component.m_237113_("クラフト完了: " + target + " x " + amount), false
        );
    }

    /**
     * 同じレシピをplayer の手持ちから count 回クラフトする。
     * 素材を消費してインベントリに結果を追加する。
     */
    private static void craftMany(ServerPlayer player, CraftingRecipe recipe, long count,
                                  RegistryAccess registryAccess) {
        // 素材を消費する
        for (Ingredient ingredient : recipe.m_7527_()) {
            if (ingredient.m_43947_()) continue;
            for (long i = 0; i < count; i++) {
                removeOneMatching(player, ingredient);
            }
        }

        // 結果をインベントリに追加
        ItemStack resultTemplate = recipe.m_8043_(registryAccess);
        if (resultTemplate.m_41619_()) return;
        long totalCount = resultTemplate.m_41613_() * count;
        giveItems(player, resultTemplate.m_41720_(), totalCount);
    }

    /** ingredientにマッチするアイテムを1個プレイヤーのインベントリから取り除く */
    private static void removeOneMatching(ServerPlayer player, Ingredient ingredient) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (!stack.m_41619_() && ingredient.test(stack)) {
                stack.m_41774_(1);
                return;
            }
        }
    }

    /** totalCount 個分のアイテムをstackSize単位に分けてインベントリに追加 */
    private static void giveItems(ServerPlayer player, Item item, long totalCount) {
        while (totalCount > 0) {
            int stackCount = (int) Math.min(totalCount, item.m_41459_());
            ItemStack stack = new ItemStack(item, stackCount);
            if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false); // インベントリが満杯なら地面にドロップ
            }
            totalCount -= stackCount;
        }
    }

    private static Map<Item, Long> snapshotInventory(ServerPlayer player) {
        Map<Item, Long> inventory = new HashMap<>();
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_41619_()) {
                inventory.merge(stack.m_41720_(), (long) stack.m_41613_(), Long::sum);
            }
        }
        return inventory;
    }
}
