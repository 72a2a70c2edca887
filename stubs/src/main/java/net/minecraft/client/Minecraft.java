// Stand-in for Minecraft's client, with one thread.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {

    public ClientLevel level = new ClientLevel();

    public void execute(Runnable task) {
        task.run();
    }
}
