// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

/**
 * The client's connection to the server of a single-player world. Packets sent are printed and
 * kept; what the game's server does with its own packets is not rebuilt here.
 */
public class ClientPacketListener {
    private final ServerPlayer serverPlayer;
    private final List<Packet> sent = new ArrayList<>();

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void m_104955_(Packet packet) {
        sent.add(packet);
        System.out.println("[packet to server] " + packet);
    }

    public List<Packet> getSent() {
        return sent;
    }

    /** The player that stands for this connection on the server. */
    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }
}
