// Stand-in for Minecraft.
package net.minecraft.network;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
public class FriendlyByteBuf {
	/**
	 * Queues written objects instead of encoding bytes as Minecraft does, so reads must follow
	 * write order and a mismatched read throws ClassCastException.
	 */
	private LinkedList<Object> values = new LinkedList<>();
	private <T> T read() { return (T) values.remove(); }
	public void writeInt(int value) { values.add(value); }
	public int readInt() { return read(); }
	public void writeVarInt(int value) { values.add(value); }
	public int readVarInt() { return read(); }
	public void writeLong(long value) { values.add(value); }
	public long readLong() { return read(); }
	public void writeBoolean(boolean value) { values.add(value); }
	public boolean readBoolean() { return read(); }
	public void writeBlockPos(BlockPos pos) { values.add(pos); }
	public BlockPos readBlockPos() { return read(); }
	public void writeUUID(UUID id) { values.add(id); }
	public UUID readUUID() { return read(); }
	public void writeComponent(Component component) { values.add(component); }
	public Component readComponent() { return read(); }
	public void writeNbt(CompoundTag tag) { values.add(tag.copy()); }
	public CompoundTag readNbt() { return read(); }
	public void writeResourceLocation(ResourceLocation id) { values.add(id); }
	public ResourceLocation readResourceLocation() { return read(); }
}
