/*
 * Plugs into JEI, which finds this class through its annotation. It supplies an id for the plugin
 * and attaches ZalteVanTransferHandler to the crafting recipe type, so JEI's recipe-transfer
 * action on crafting recipes is handled by this mod.
 */
package com.zaltevan.zaltevan;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.resources.ResourceLocation;

/**
 * JEIプラグインのエントリーポイント。
 * クラフトレシピ用のCraftDemandTransferHandlerを登録する。
 *
 * JEIは@JeiPluginアノテーションのクラスを起動時に自動スキャンして登録する。
 */
@JeiPlugin
public class ZalteVanJeiPlugin implements IModPlugin {

    /**
     * This id must not collide with any other JEI plugin's id.
     */
    private static final ResourceLocation PLUGIN_ID =
        new ResourceLocation("zaltevan", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }

    /**
     * クラフトレシピ用の転送ハンドラを登録する。
     * RecipeTypes.CRAFTING = バニラのクラフトテーブルのレシピ種別。
     */
    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        registration.addRecipeTransferHandler(
            new ZalteVanTransferHandler(),
            RecipeTypes.CRAFTING
        );
    }
}
