// Stand-in for the contraption library.
package com.simibubi.create.api.contraption.storage.item;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
public abstract class MountedItemStorageType<T extends MountedItemStorage> {
	/**
	 * A plain map; Create's SimpleRegistry also consults registered providers.
	 */
	public static final Map<Block, MountedItemStorageType<?>> REGISTRY = new HashMap<>();
	public Codec<T> codec;
	protected MountedItemStorageType(Codec<T> codec) { this.codec = codec; }
	public abstract T mount(Level level, BlockState state, BlockPos pos, BlockEntity blockEntity);
}
