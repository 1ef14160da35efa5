// Stand-in for Forge.
package net.minecraftforge.network;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
public class NetworkHooks {
	private static int lastWindowId;
	public static void openScreen(ServerPlayer player, SimpleMenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
		int windowId = ++lastWindowId;
		FriendlyByteBuf packet = new FriendlyByteBuf();
		packet.writeVarInt(windowId);
		packet.writeComponent(provider.title());
		extraDataWriter.accept(packet);
		player.containerMenu = provider.menuConstructor().createMenu(windowId, player.getInventory(), player);
		// Keeps the packet on the player instead of sending it to the client as Forge does.
		player.openScreenPacket = packet;
	}
}
