// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class PayloadTypeRegistry {

    public static final Map<CustomPacketPayload.Type<?>, StreamCodec> CODECS = new HashMap<>();

    public static PayloadTypeRegistry clientboundPlay() {
        return new PayloadTypeRegistry();
    }

    public void register(CustomPacketPayload.Type<?> type, StreamCodec<?, ?> codec) {
        // A duplicate type overwrites here; Fabric throws when a type is registered twice.
        CODECS.put(type, codec);
    }
}
