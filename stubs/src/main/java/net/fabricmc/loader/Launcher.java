// Stand-in for the game's start: a server and the named players' clients, for the given minutes.
package net.fabricmc.loader;

import java.util.*;

import net.fabricmc.api.*;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class Launcher {

    public static void main(String[] args) throws Exception {
        Loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        Loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        for (int i = 1; i < args.length; i++) {
            players.add(new ServerPlayer(level, UUID.nameUUIDFromBytes(args[i].getBytes()), new Minecraft()));
        }
        for (ServerPlayer player : players) {
            players.forEach(other -> player.client.level.addEntity(new LivingEntity(other.getUUID())));
        }
        // Runs each minute's 1200 ticks back to back, where the game spaces ticks 50 ms apart.
        for (int tick = 0; tick < Integer.parseInt(args[0]) * 1200; tick++) {
            server.tickServer();
        }
        for (ServerPlayer player : players) {
            String line = args[players.indexOf(player) + 1] + ": scale " + player.getAttribute(Attributes.SCALE).getValue();
            for (ServerPlayer other : players) {
                LivingEntity mirror = (LivingEntity) other.client.level.getEntity(player.getUUID());
                line += ", on a client " + mirror.getAttribute(Attributes.SCALE).getValue();
            }
            player.hurtServer(level, new DamageSource(DamageTypes.GENERIC), 4.0F);
            float hit = 20 - player.getHealth();
            player.fallDistance = 1.0;
            player.hurtServer(level, new DamageSource(DamageTypes.FALL), 2.0F);
            System.out.println(line + "; a hit costs " + hit + ", a short fall " + (20 - hit - player.getHealth()));
        }
    }
}
