// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

import net.minecraft.resources.Identifier;

public class DamageTypes {

    /**
     * Identifiers here, not ResourceKeys.
     */
    public static final Identifier FALL = new Identifier("minecraft", "fall");
    public static final Identifier GENERIC = new Identifier("minecraft", "generic");
}
