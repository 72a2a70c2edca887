// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class ServerPlayNetworking {

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        StreamCodec codec = PayloadTypeRegistry.CODECS.get(payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(ByteBuffer.allocate(1 << 16));
        codec.encoder().accept(payload, buf);
        buf.bytes().flip();
        // Delivers the payload straight to the player's client on this thread, not over a network
        // connection.
        ClientPlayNetworking.RECEIVERS.get(payload.type())
                .receive(codec.decoder().apply(buf), new ClientPlayNetworking.Context(player.client));
    }
}
