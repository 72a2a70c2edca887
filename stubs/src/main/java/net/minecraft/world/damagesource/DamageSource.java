// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.resources.Identifier;

public record DamageSource(Identifier type) {

    public boolean is(Identifier damageType) {
        return type.equals(damageType);
    }
}
