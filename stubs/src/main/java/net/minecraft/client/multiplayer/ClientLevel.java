// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.world.entity.Entity;

public class ClientLevel {

    private final Map<UUID, Entity> entities = new HashMap<>();

    public void addEntity(Entity entity) {
        entities.put(entity.getUUID(), entity);
    }

    public Entity getEntity(UUID uuid) {
        return entities.get(uuid);
    }
}
