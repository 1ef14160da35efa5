// Stand-in for the contraption library.
package com.simibubi.create.api.contraption.storage.item;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
public abstract class MountedItemStorage {
	public MountedItemStorageType<?> type;
	protected MountedItemStorage(MountedItemStorageType<?> type) { this.type = type; }
	public abstract void unmount(Level level, BlockState state, BlockPos pos, BlockEntity blockEntity);
}
