// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Cannot grow: a write past capacity throws, while the game's buffer expands.
 */
public record RegistryFriendlyByteBuf(ByteBuffer bytes) {

    public void writeUUID(UUID uuid) {
        bytes.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
    }

    public UUID readUUID() {
        return new UUID(bytes.getLong(), bytes.getLong());
    }

    public void writeDouble(double value) {
        bytes.putDouble(value);
    }

    public double readDouble() {
        return bytes.getDouble();
    }
}
