// Stand-in for Minecraft.
package net.minecraft.core;
import com.mojang.serialization.*;
import java.util.*;
public record BlockPos(int getX, int getY, int getZ) {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	public static final Codec<BlockPos> CODEC = Codec.of(pos -> List.of(pos.getX, pos.getY, pos.getZ),
			tag -> new BlockPos(((List<Integer>) tag).get(0), ((List<Integer>) tag).get(1), ((List<Integer>) tag).get(2)));
	public BlockPos above(int distance) { return new BlockPos(getX, getY + distance, getZ); }
	public BlockPos offset(BlockPos other) { return new BlockPos(getX + other.getX, getY + other.getY, getZ + other.getZ); }
	public BlockPos subtract(BlockPos other) { return new BlockPos(getX - other.getX, getY - other.getY, getZ - other.getZ); }
	/**
	 * Always returns this, since the record cannot change; in Minecraft a mutable position returns
	 * a fresh copy instead.
	 */
	public BlockPos immutable() { return this; }
}
