/*
 * Creates the mod's single packet channel and registers ZalteVanExecutePacket on it. Client and
 * server accept each other only when both report the same protocol string.
 */
package com.zaltevan.zaltevan;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * クライアント↔サーバー間の通信チャンネル管理。
 * SimpleChannel = Forgeの簡易パケット送受信API。
 */
public class ZalteVanNetwork {

    // プロトコルバージョン: 送受信双方がこれと一致しないと接続を拒否する
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("zaltevan", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals, // クライアント側で受け入れるバージョンの判定
            PROTOCOL_VERSION::equals  // サーバー側で受け入れるバージョンの判定
    );

    /**
     * Discriminators are handed out in call order, so the registrations must happen in the same
     * order on both sides to match up.
     */
    private static int nextId = 0;

    /** mod初期化時に一度だけ呼ぶ。パケットを登録してIDを採番する。 */
    public static void register() {
        // The execute packet gets discriminator 0, since it is the only message registered.
        CHANNEL.registerMessage(nextId++,
                ZalteVanExecutePacket.class,
                ZalteVanExecutePacket::encode,
                ZalteVanExecutePacket::decode,
                ZalteVanExecutePacket::handle);
    }
}
