// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {

    /**
     * A direct link to a client object; the game's player talks to its client over a connection.
     */
    public final Minecraft client;
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level, UUID uuid, Minecraft client) {
        super(uuid);
        this.level = level;
        this.client = client;
    }

    public ServerLevel level() {
        return level;
    }
}
