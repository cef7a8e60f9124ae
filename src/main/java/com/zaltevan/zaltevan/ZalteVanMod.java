/*
 * Entry point that sets up the mod when it loads. The constructor registers the network packets,
 * subscribes this instance to the Forge event bus so the debug command gets registered, and, only
 * on the client, adds the key-binding listener to the mod event bus.
 */
package com.zaltevan.zaltevan;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("zaltevan")
public class ZalteVanMod {

    private static final Logger LOGGER = LogManager.getLogger();

    public ZalteVanMod() {
        LOGGER.info("ZalteVanMod constructor");
        // Packets are registered while the mod is constructed, before any connection can send a
        // ZalteVanExecutePacket.
        ZalteVanNetwork.register();
        // FORGEバスに登録 → @SubscribeEvent メソッドへコマンド登録が届く
        MinecraftForge.EVENT_BUS.register(this);
        // クライアントのみ: MODバスでキーバインドを登録する（専用サーバーではクライアント側クラスを読み込まない）
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Guarding by dist keeps the key-binding classes from being loaded on a dedicated
            // server.
            FMLJavaModLoadingContext.get().getModEventBus().addListener(
                    EventPriority.NORMAL, false, RegisterKeyMappingsEvent.class, ZalteVanKeybinds::register);
        }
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
