// Stand-in for the contraption library.
package com.simibubi.create.api.contraption.storage.fluid;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
public abstract class MountedFluidStorageType<T extends MountedFluidStorage> {
	/**
	 * A plain map; Create's SimpleRegistry also consults registered providers.
	 */
	public static final Map<Block, MountedFluidStorageType<?>> REGISTRY = new HashMap<>();
	public Codec<T> codec;
	protected MountedFluidStorageType(Codec<T> codec) { this.codec = codec; }
	public abstract T mount(Level level, BlockState state, BlockPos pos, BlockEntity blockEntity);
}
