// Stand-in for the Minecraft 1.13.2 server: the server's player entity, with its connection's latency in ms.
package net.minecraft.server.v1_13_R2;

public class EntityPlayer {
    public int ping;
}
