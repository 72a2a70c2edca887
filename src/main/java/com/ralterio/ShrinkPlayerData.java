/*
 * Tracks each player's shrink progress in memory and turns it into attribute changes and client
 * updates. Every server tick advances a counter. Once per interval it lowers the target scale by
 * one step, clamped at MIN_SCALE, and starts a smoothstep animation from wherever the scale
 * currently is. While that animation runs, the scale-dependent attribute modifiers are rewritten
 * each tick and the current scale is broadcast to every online player.
 */
package com.ralterio;

import com.ralterio.network.ShrinkPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ShrinkPlayerData {

    /**
     * Holds one entry per player UUID, created on first lookup by get.
     */
    private static final Map<UUID, ShrinkPlayerData> DATA_MAP = new HashMap<>();

    private int ticksSinceLastShrink = 0;
    private double targetScale = 1.0;
    private double currentScale = 1.0;
    private int animationTicksLeft = 0;
    /**
     * This captures the scale at the moment a step begins, so the interpolation starts from the
     * real current size even if an earlier animation had not yet finished.
     */
    private double animationStartScale = 1.0;

    public static ShrinkPlayerData get(ServerPlayer player) {
        return DATA_MAP.computeIfAbsent(player.getUUID(), uuid -> new ShrinkPlayerData());
    }

    public void tick(ServerPlayer player) {
        ticksSinceLastShrink++;

        if (ticksSinceLastShrink >= RalteRio.SHRINK_INTERVAL_TICKS) {
            ticksSinceLastShrink = 0;
            // For example, a target of 0.06 gives 0.06 − 0.0106 ≈ 0.049, which is clamped to 0.05.
            double newTarget = Math.max(RalteRio.MIN_SCALE, targetScale - RalteRio.SCALE_REDUCTION_PER_STEP);
            // Once the floor is reached, newTarget equals targetScale, so no further animation
            // starts and no more packets are sent.
            if (newTarget < targetScale) {
                animationStartScale = currentScale;
                targetScale = newTarget;
                animationTicksLeft = RalteRio.SHRINK_DURATION_TICKS;
            }
        }

        if (animationTicksLeft > 0) {
            animationTicksLeft--;
            // t runs from 1/40 = 0.025 on the first animated tick to exactly 1.0 on the last, so
            // currentScale lands precisely on targetScale. With smoothstep, t = 0.25 gives 0.156
            // and t = 0.5 gives 0.5.
            double t = 1.0 - (animationTicksLeft / (double) RalteRio.SHRINK_DURATION_TICKS);
            // smoothstep easing
            double eased = t * t * (3.0 - 2.0 * t);
            currentScale = animationStartScale + (targetScale - animationStartScale) * eased;
            applyAttributes(player, currentScale);

            // A sync fires at 35, 30, …, 0 ticks remaining, which is eight packets per step, and
            // the last one always carries the final scale.
            if (animationTicksLeft % 5 == 0 || animationTicksLeft == 0) {
                syncToClients(player);
            }
        }
    }

    private void syncToClients(ServerPlayer player) {
        ShrinkPayload payload = new ShrinkPayload(player.getUUID(), currentScale);
        // The list includes the shrinking player, so their own client also receives the update.
        for (ServerPlayer other : player.level().getServer().getPlayerList().getPlayers()) {
            ServerPlayNetworking.send(other, payload);
        }
    }

    /**
     * ADD_MULTIPLIED_BASE adds the amount times the base value. An amount of scale − 1 therefore
     * leaves the attribute at scale × base; at scale 0.5, attack damage, block break speed and
     * safe fall distance are all halved.
     */
    private void applyAttributes(ServerPlayer player, double scale) {
        applyModifier(player, Attributes.SCALE, RalteRio.SCALE_MODIFIER_ID,
                scale - 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);

        // At scale 0.5 this gives 1/0.5 − 1 = 1, so fall damage is doubled. At 0.05 it gives 19,
        // which makes fall damage 20 times the base.
        double fallDamageModifier = (1.0 / scale) - 1.0;
        applyModifier(player, Attributes.FALL_DAMAGE_MULTIPLIER, RalteRio.FALL_DAMAGE_MODIFIER_ID,
                fallDamageModifier, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);

        double scaleModifier = scale - 1.0;
        applyModifier(player, Attributes.ATTACK_DAMAGE, RalteRio.ATTACK_DAMAGE_MODIFIER_ID,
                scaleModifier, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);

        applyModifier(player, Attributes.BLOCK_BREAK_SPEED, RalteRio.BLOCK_BREAK_MODIFIER_ID,
                scaleModifier, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);

        applyModifier(player, Attributes.SAFE_FALL_DISTANCE, RalteRio.SAFE_FALL_MODIFIER_ID,
                scaleModifier, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
    }

    private void applyModifier(ServerPlayer player,
                                Holder<Attribute> attribute,
                                Identifier id, double amount,
                                AttributeModifier.Operation operation) {
        AttributeInstance instance = player.getAttribute(attribute);
        // An entity that lacks this attribute is skipped rather than failing.
        if (instance == null) return;
        // Removing first lets the same id be added again on every tick without clashing with the
        // modifier already present. A transient modifier is not saved with the player's data.
        instance.removeModifier(id);
        instance.addTransientModifier(new AttributeModifier(id, amount, operation));
    }

    /**
     * The damage mixin reads this value on every hit.
     */
    public double getCurrentScale() {
        return currentScale;
    }
}
