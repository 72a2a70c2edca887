/*
 * Holds the constants shared by the server logic, the client receiver and the damage mixin, and
 * wires the server side at startup. It registers the shrink payload as a clientbound play packet,
 * then hooks the end of every server tick to advance each online player's shrink state. The
 * modifier identifiers are fixed so that each reapplication replaces the earlier modifier instead
 * of stacking with it.
 */
package com.ralterio;

import com.ralterio.network.ShrinkPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RalteRio implements ModInitializer {

    public static final String MOD_ID = "ralterio";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * 1200 ticks is one minute at the standard 20 ticks per second, so the target scale drops once
     * per minute of a player's tracked play.
     */
    public static final int SHRINK_INTERVAL_TICKS = 1200;
    /**
     * The animation of each step runs for 40 ticks, which is two seconds, well inside the
     * interval, so steps never overlap.
     */
    public static final int SHRINK_DURATION_TICKS = 40;

    /**
     * This is 0.95 / 90, so 90 steps take the scale from 1.0 down to exactly MIN_SCALE: 1.0 − 90 ×
     * 0.0105555… = 0.05.
     */
    public static final double SCALE_REDUCTION_PER_STEP = 0.010555555555555556;
    public static final double MIN_SCALE = 0.05;

    public static final Identifier SCALE_MODIFIER_ID =
            Identifier.fromNamespaceAndPath(MOD_ID, "shrink_scale");
    public static final Identifier FALL_DAMAGE_MODIFIER_ID =
            Identifier.fromNamespaceAndPath(MOD_ID, "shrink_fall_damage");
    public static final Identifier ATTACK_DAMAGE_MODIFIER_ID =
            Identifier.fromNamespaceAndPath(MOD_ID, "shrink_attack_damage");
    public static final Identifier BLOCK_BREAK_MODIFIER_ID =
            Identifier.fromNamespaceAndPath(MOD_ID, "shrink_block_break");
    public static final Identifier SAFE_FALL_MODIFIER_ID =
            Identifier.fromNamespaceAndPath(MOD_ID, "shrink_safe_fall");

    @Override
    public void onInitialize() {
        LOGGER.info("RalteRio 1.1 initialized! Shrinking to 5% over 90 minutes.");
        // The payload type has to be registered before the server can send it to clients.
        PayloadTypeRegistry.clientboundPlay().register(ShrinkPayload.TYPE, ShrinkPayload.CODEC);
        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
    }

    private void onServerTick(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // The first call for a player creates a fresh state at scale 1.0, so a newly seen
            // player starts unshrunk.
            ShrinkPlayerData.get(player).tick(player);
        }
    }
}
