/*
 * Runs on the client: it receives shrink payloads and sets the matching entity's scale modifier,
 * so each client draws players at the size the server computed. The same modifier id and formula
 * as on the server keep both sides in agreement. Packet handling is moved onto the client's main
 * thread before the world is touched.
 */
package com.ralterio.client;

import com.ralterio.RalteRio;
import com.ralterio.network.ShrinkPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RalteRioClient implements ClientModInitializer {

    private static final Logger LOGGER = LoggerFactory.getLogger(RalteRio.MOD_ID + "-client");

    @Override
    public void onInitializeClient() {
        LOGGER.info("RalteRio client 1.1 initialized!");

        // A global receiver stays registered across server connections, unlike a per-connection
        // one.
        ClientPlayNetworking.registerGlobalReceiver(ShrinkPayload.TYPE, (payload, context) -> {
            // The network callback does not run on the client's main thread, so the world lookup
            // is deferred to it.
            context.client().execute(() -> {
                // A player who is not loaded on this client comes back as null and the update is
                // dropped. Such a player keeps their old size here until a later sync arrives
                // while loaded.
                Entity entity = context.client().level.getEntity(payload.playerUuid());
                if (entity instanceof LivingEntity living) {
                    applyScaleToEntity(living, payload.scale());
                }
            });
        });
    }

    private void applyScaleToEntity(LivingEntity entity, double scale) {
        AttributeInstance instance = entity.getAttribute(Attributes.SCALE);
        if (instance != null) {
            // This clears the old entry under the shared id before the new amount is set.
            instance.removeModifier(RalteRio.SCALE_MODIFIER_ID);
            instance.addOrReplacePermanentModifier(new AttributeModifier(
                    RalteRio.SCALE_MODIFIER_ID,
                    scale - 1.0,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE
            ));
        }
    }
}
