// Stand-in for Minecraft's AttributeInstance; all modifiers here are ADD_MULTIPLIED_BASE.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class AttributeInstance {

    private final double baseValue;
    private final Map<Identifier, AttributeModifier> modifiers = new HashMap<>();

    public AttributeInstance(Holder<Attribute> attribute) {
        this.baseValue = attribute.value().defaultValue();
    }

    public void removeModifier(Identifier id) {
        modifiers.remove(id);
    }

    public void addTransientModifier(AttributeModifier modifier) {
        // A duplicate id replaces the old modifier here; the game throws.
        modifiers.put(modifier.id(), modifier);
    }

    public void addOrReplacePermanentModifier(AttributeModifier modifier) {
        addTransientModifier(modifier);
    }

    public double getValue() {
        // Unclamped, unlike the game's ranged attributes.
        return baseValue * (1 + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum());
    }
}
