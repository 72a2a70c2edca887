/*
 * Defines the clientbound packet that carries one player's scale, along with its byte layout. The
 * layout is a UUID followed by a double, written and read in the same order.
 */
package com.ralterio.network;

import com.ralterio.RalteRio;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Carries one player's current scale from server to clients; registered clientbound in RalteRio.
 */
public record ShrinkPayload(UUID playerUuid, double scale) implements CustomPacketPayload {

    /**
     * The server and client must use the same channel id for the payload to be matched.
     */
    public static final Identifier ID =
            Identifier.fromNamespaceAndPath(RalteRio.MOD_ID, "shrink_sync");

    public static final CustomPacketPayload.Type<ShrinkPayload> TYPE =
            new CustomPacketPayload.Type<>(ID);

    /**
     * Both lambdas must keep the same field order, UUID then double, which is 16 + 8 = 24 bytes.
     * Changing one without the other would corrupt decoding.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShrinkPayload> CODEC =
            CustomPacketPayload.codec(
                    (p, buf) -> {
                        buf.writeUUID(p.playerUuid());
                        buf.writeDouble(p.scale());
                    },
                    buf -> new ShrinkPayload(buf.readUUID(), buf.readDouble())
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Returning TYPE ties every instance to the codec registered in RalteRio.
        return TYPE;
    }
}
