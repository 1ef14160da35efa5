// Stand-in for the contraption library.
package com.simibubi.create.content.contraptions;
import com.simibubi.create.api.contraption.storage.fluid.*;
import com.simibubi.create.api.contraption.storage.item.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;
public class Contraption {
	public AbstractContraptionEntity entity;
	public Map<BlockPos, BlockEntity> presentedBlockEntities = new HashMap<>();
	private Map<BlockPos, StructureBlockInfo> blocks = new HashMap<>();
	private MountedStorageManager storage = new MountedStorageManager();
	public Map<BlockPos, StructureBlockInfo> getBlocks() { return blocks; }
	public MountedStorageManager getStorage() { return storage; }
	public BlockEntity getBlockEntityClientSide(BlockPos localPos) { return presentedBlockEntities.get(localPos); }
	public static class MountedStorageManager {
		private Map<BlockPos, MountedItemStorage> items = new HashMap<>();
		private Fluids fluids = new Fluids();
		public Map<BlockPos, MountedItemStorage> getAllItemStorages() { return items; }
		public Fluids getFluids() { return fluids; }
	}
	public static class Fluids {
		public Map<BlockPos, MountedFluidStorage> storages = new HashMap<>();
	}
}
