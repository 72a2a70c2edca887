/*
 * Exercises RalteRio on a simulated server: each test joins players with joinAndTick, runs server
 * ticks (1200 a minute), then reads attributes or health. The tick listener comes from startMod
 * and sits in the static end-tick event, which every server built here fires.
 */
package com.ralterio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import net.fabricmc.loader.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.*;

class RalteRioTest {

    /**
     * One step's scale; 1 - SHRUNK is the step size.
     */
    private static final double SHRUNK = 1 - RalteRio.SCALE_REDUCTION_PER_STEP;
    /**
     * JUnit makes a new instance for each test, so each test has its own server and players.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = new ServerLevel(server);

    /**
     * The argument means zero minutes and no player names, so only the entrypoints run.
     */
    @BeforeAll
    static void startMod() throws Exception {
        // runs every entrypoint
        Launcher.main(new String[] {"0"});
    }

    @Test
    void shrinksAStepAMinuteWithItsModifiers() {
        // 1240 ticks is one minute plus 40 ticks, and the first step should be finished by then.
        ServerPlayer player = joinAndTick(1240);
        assertEquals(SHRUNK, scale(player), 1e-9);
        assertEquals(1 / SHRUNK, player.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER).getValue(), 1e-9);
        assertEquals(SHRUNK, player.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1e-9);
        assertEquals(SHRUNK, player.getAttribute(Attributes.BLOCK_BREAK_SPEED).getValue(), 1e-9);
        assertEquals(3 * SHRUNK, player.getAttribute(Attributes.SAFE_FALL_DISTANCE).getValue(), 1e-9);
    }

    @Test
    void easesBySmoothstepFromTheShownScaleAndStopsAtMinScale() {
        // Smoothstep 3t^2 - 2t^3 at t = 0.25 gives 0.1875 - 0.03125 = 0.15625 of the next step.
        ServerPlayer player = joinAndTick(2409);
        // a quarter into the second step, where smoothstep gives 0.15625
        assertEquals(SHRUNK - (1 - SHRUNK) * 0.15625, scale(player), 1e-9);
        // This ticks the shared server, so the first player also runs 114000 more ticks.
        joinAndTick(95 * 1200);
        assertEquals(RalteRio.MIN_SCALE, scale(player), 1e-9);
    }

    @Test
    void syncsTheScaleToEachClientThatLoadedThePlayer() {
        ServerPlayer shrinking = joinAndTick(0);
        LivingEntity mirror = new LivingEntity(shrinking.getUUID());
        joinAndTick(0).client.level.addEntity(mirror);
        // shrinking's own client has loaded no one and skips every payload
        joinAndTick(1240);
        // mirror has its own attribute map, so its scale can only come from the synced payload.
        assertEquals(scale(shrinking), scale(mirror), 1e-9);
    }

    @Test
    void shrunkPlayerTakesDamageOverScale() {
        // LivingEntity.hurtServer only subtracts its amount of 2, so any extra loss comes from the
        // mod; the tolerance covers float health.
        assertEquals(2 / SHRUNK, damage(joinAndTick(1240), DamageTypes.GENERIC, 0), 1e-4);
    }

    @Test
    void shortFallsCostOnlyAShrunkPlayerNothing() {
        ServerPlayer shrunk = joinAndTick(1240);
        // Fall distances of 1.0 and 1.5 bracket the shrunk player's cut-off.
        assertEquals(0, damage(shrunk, DamageTypes.FALL, 1.0));
        // FALL_DAMAGE_MULTIPLIER alone scales a longer fall
        assertEquals(2, damage(shrunk, DamageTypes.FALL, 1.5));
        assertEquals(2, damage(joinAndTick(0), DamageTypes.FALL, 1.0));
        assertEquals(2, damage(new LivingEntity(UUID.randomUUID()), DamageTypes.FALL, 1.0));
    }

    private ServerPlayer joinAndTick(int ticks) {
        ServerPlayer player = new ServerPlayer(level, UUID.randomUUID(), new Minecraft());
        server.getPlayerList().getPlayers().add(player);
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
        return player;
    }

    private static double scale(LivingEntity entity) {
        return entity.getAttribute(Attributes.SCALE).getValue();
    }

    private float damage(LivingEntity entity, Identifier type, double fallDistance) {
        float health = entity.getHealth();
        entity.fallDistance = fallDistance;
        entity.hurtServer(level, new DamageSource(type), 2.0F);
        return health - entity.getHealth();
    }
}
