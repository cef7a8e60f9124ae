// Stand-in for Forge here (see README): only what the mod and the example call.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** What a message's handler gets on the server: who sent it, and the server's work queue. */
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work on the server's thread, which here is the caller's. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** The game warns of a message no handler took; nothing here reads it. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
