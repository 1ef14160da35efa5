/*
 * Presents one contraption fluid tank whose every query and transfer is forwarded to the external
 * fluid handler of the mounted tank item storage at the same local position. Type.mount creates
 * instances at BlockPos.ZERO with no contraption. Until bind supplies the contraption and the real
 * position, they answer as empty: no fluid, zero capacity, no valid fluid, nothing filled or
 * drained. CODEC keeps only the position, so a decoded instance also has no contraption until bind
 * runs again.
 */
package net.p3pp3rf1y.sophisticatedstoragecreateintegration.storage;

import com.mojang.serialization.Codec;
import com.simibubi.create.api.contraption.storage.fluid.MountedFluidStorage;
import com.simibubi.create.api.contraption.storage.fluid.MountedFluidStorageType;
import com.simibubi.create.content.contraptions.Contraption;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.init.ModContent;

/**
 * Fluid-transfer face of a moving mounted tank. The item storage ({@link MountedTankStorage}) is the
 * source of truth for the fluid; this merely delegates to the contraption's matching item storage so
 * fluid-transferring contraptions pulling into the storage affect the actual moving tank.
 */
public class MountedTankFluidStorage extends MountedFluidStorage {
	/**
	 * Only the local position is encoded, and decoding goes through the constructor, which leaves
	 * contraption null.
	 */
	public static final Codec<MountedTankFluidStorage> CODEC = BlockPos.CODEC
			.xmap(MountedTankFluidStorage::new, storage -> storage.localPos);

	private BlockPos localPos;
	@Nullable
	private Contraption contraption;

	public MountedTankFluidStorage(BlockPos localPos) {
		super(ModContent.MOUNTED_TANK_FLUID_STORAGE_TYPE.get());
		this.localPos = localPos;
	}

	public void bind(Contraption contraption, BlockPos localPos) {
		this.contraption = contraption;
		this.localPos = localPos;
	}

	@Nullable
	private IFluidHandler handler() {
		// A handler is returned only when the item storage here is a MountedTankStorage whose
		// owner position is this same position. Non-owner segments of a column therefore report
		// empty and accept nothing.
		if (contraption != null && contraption.getStorage().getAllItemStorages().get(localPos) instanceof MountedTankStorage tank && tank.getOwnerPos().equals(localPos)) {
			return tank.getExternalFluidHandler();
		}
		return null;
	}

	/**
	 * The body is empty because no fluid state is held in this object to put back into the world.
	 */
	public void unmount(Level level, BlockState state, BlockPos pos, @Nullable BlockEntity be) {
	}

	public int getTanks() {
		// One tank is reported whether or not a handler is bound, and the tank index is passed
		// unchanged to the handler.
		return 1;
	}

	public FluidStack getFluidInTank(int tank) {
		IFluidHandler handler = handler();
		return handler == null ? FluidStack.EMPTY : handler.getFluidInTank(tank);
	}

	public int getTankCapacity(int tank) {
		IFluidHandler handler = handler();
		return handler == null ? 0 : handler.getTankCapacity(tank);
	}

	public boolean isFluidValid(int tank, FluidStack stack) {
		IFluidHandler handler = handler();
		return handler != null && handler.isFluidValid(tank, stack);
	}

	public int fill(FluidStack resource, IFluidHandler.FluidAction action) {
		IFluidHandler handler = handler();
		return handler == null ? 0 : handler.fill(resource, action);
	}

	public FluidStack drain(FluidStack resource, IFluidHandler.FluidAction action) {
		IFluidHandler handler = handler();
		return handler == null ? FluidStack.EMPTY : handler.drain(resource, action);
	}

	public FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
		IFluidHandler handler = handler();
		return handler == null ? FluidStack.EMPTY : handler.drain(maxDrain, action);
	}

	public static class Type extends MountedFluidStorageType<MountedTankFluidStorage> {
		public Type() {
			super(CODEC);
		}

		@Nullable
		@Override
		public MountedTankFluidStorage mount(Level level, BlockState state, BlockPos pos, @Nullable BlockEntity be) {
			// The real local position is set later through bind; a null blockEntity means there's no tank to expose.
			return be == null ? null : new MountedTankFluidStorage(BlockPos.ZERO);
		}
	}
}
