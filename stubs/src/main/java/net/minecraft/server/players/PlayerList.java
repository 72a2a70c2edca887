// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.*;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {

    private final List<ServerPlayer> players = new ArrayList<>();

    /**
     * Never filled by joins here.
     */
    public List<ServerPlayer> getPlayers() {
        return players;
    }
}
