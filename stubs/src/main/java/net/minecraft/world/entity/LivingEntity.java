// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;

public class LivingEntity extends Entity {

    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private float health = 20.0F;

    public LivingEntity(UUID uuid) {
        super(uuid);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Plain subtraction with no armor, invulnerability time or floor at zero, unlike the game.
        health -= amount;
        return true;
    }

    public float getHealth() {
        return health;
    }
}
