/*
 * Intercepts server-side damage to living entities and changes the damage amount before the rest
 * of the method sees it. Only server players are affected, using the scale stored in
 * ShrinkPlayerData.
 */
package com.ralterio.mixin;

import com.ralterio.ShrinkPlayerData;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    /**
     * Injecting at the method's start with argsOnly and ordinal 0 targets the first float
     * parameter, the incoming damage amount.
     */
    @ModifyVariable(
            method = "hurtServer",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private float ralterio$scaleDamage(float amount, ServerLevel level, DamageSource source) {
        // The cast to Object is needed because the mixin class is not related to ServerPlayer at
        // compile time.
        if ((Object) this instanceof ServerPlayer player) {
            double scale = ShrinkPlayerData.get(player).getCurrentScale();

            // An unshrunk player, including one never seen by the tick loop and created here at
            // 1.0, takes damage unchanged.
            if (scale >= 1.0) return amount;

            // falls shorter than 1.5 blocks deal no damage while shrunk
            if (source.is(DamageTypes.FALL) && player.fallDistance < 1.5) {
                return 0.0F;
            }

            // Damage taken grows as 1/scale: 2× at 0.5, 20× at MIN_SCALE, falls through
            // FALL_DAMAGE_MULTIPLIER alone; scale never reaches zero.
            double multiplier = source.is(DamageTypes.FALL) ? 1.0 : 1.0 / scale;
            // For example, 4 damage at scale 0.25 becomes 16.
            return (float) (amount * multiplier);
        }

        return amount;
    }
}
