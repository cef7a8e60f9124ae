package com.zaltevan.zaltevan;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("zaltevan")
public class ZalteVanMod {

    private static final Logger LOGGER = LogManager.getLogger();

    public ZalteVanMod() {
        LOGGER.info("ZalteVanMod constructor");
        ZalteVanNetwork.register();
        // FORGEバスに登録 → @SubscribeEvent メソッドへコマンド登録が届く
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * デバッグコマンドを登録する。
     * RegisterCommandsEvent はFORGEバスのイベント。
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        LOGGER.info("RegisterCommandsEvent received - registering zaltevan");
        ZalteVanDebugCommand.register(event.getDispatcher());
    }
}
