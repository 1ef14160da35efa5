// Stand-in for Minecraft.
package net.minecraft.server.level;
import net.minecraft.network.*;
import net.minecraft.world.entity.player.*;
public class ServerPlayer extends Player {
	public FriendlyByteBuf openScreenPacket;
	public ServerPlayer(ServerLevel level) { super(level); }
}
