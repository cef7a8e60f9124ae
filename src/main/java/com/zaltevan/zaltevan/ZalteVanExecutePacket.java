/*
 * Carries an item id and an item count from client to server. encode and decode must handle the
 * fields in the same order. handle does not craft on the network thread; it queues
 * ZalteVanExecutor.execute through enqueueWork and drops the request if the packet has no sending
 * player.
 */
package com.zaltevan.zaltevan;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * クライアント → サーバー
 * AmountScreenで入力された「何回作る」回数にレシピの完成個数を掛けた、作るアイテムの個数をサーバーに送る。
 * その個数ぶんのアイテムをプレイヤーのインベントリでクラフトする。
 */
public class ZalteVanExecutePacket {

    private final ResourceLocation itemId;
    private final int amount;

    public ZalteVanExecutePacket(ResourceLocation itemId, int amount) {
        this.itemId = itemId;
        this.amount = amount;
    }

    public static void encode(ZalteVanExecutePacket msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.itemId);
        buf.m_130130_(msg.amount);
    }

    public static ZalteVanExecutePacket decode(FriendlyByteBuf buf) {
        // Reads the id and then the number, in the order encode writes them; changing one method
        // without the other misaligns the buffer.
        return new ZalteVanExecutePacket(buf.m_130281_(), buf.m_130242_());
    }

    public static void handle(ZalteVanExecutePacket msg,
                              Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            if (ctx.getSender() != null) {
                ZalteVanExecutor.execute(ctx.getSender(), msg.itemId, msg.amount);
            }
        });
        // Marks the packet as handled right away, while the queued work runs later.
        ctx.setPacketHandled(true);
    }
}
