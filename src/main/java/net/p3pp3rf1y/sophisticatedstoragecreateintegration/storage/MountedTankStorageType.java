/*
 * Creates mounted tank storages for Create contraptions and decodes saved ones with the tank
 * storage codec.
 */
package net.p3pp3rf1y.sophisticatedstoragecreateintegration.storage;

import com.simibubi.create.api.contraption.storage.item.MountedItemStorageType;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlockEntity;

public class MountedTankStorageType extends MountedItemStorageType<MountedTankStorage> {
	public MountedTankStorageType() {
		super(MountedTankStorage.CODEC);
	}

	@Override
	@Nullable
	public MountedTankStorage mount(Level level, BlockState state, BlockPos pos, @Nullable BlockEntity blockEntity) {
		// Mounts only tank block entities, as a one-item stack of the block owned by ZERO, and
		// returns null for anything else.
		return blockEntity instanceof TankBlockEntity ? new MountedTankStorage(new ItemStack(state.getBlock()), BlockPos.ZERO) : null;
	}
}
