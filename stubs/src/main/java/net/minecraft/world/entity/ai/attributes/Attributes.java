// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {

    public static final Holder<Attribute> SCALE = new Holder<>(new Attribute("scale", 1.0));
    public static final Holder<Attribute> FALL_DAMAGE_MULTIPLIER = new Holder<>(new Attribute("fall_damage", 1.0));
    /**
     * Default 1.0 matches a player's base; the game's attribute default is 2.0.
     */
    public static final Holder<Attribute> ATTACK_DAMAGE = new Holder<>(new Attribute("attack_damage", 1.0));
    public static final Holder<Attribute> BLOCK_BREAK_SPEED = new Holder<>(new Attribute("block_break", 1.0));
    public static final Holder<Attribute> SAFE_FALL_DISTANCE = new Holder<>(new Attribute("safe_fall", 3.0));
}
