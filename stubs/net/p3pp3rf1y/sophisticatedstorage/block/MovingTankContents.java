// Stand-in for the tank library; a slice keeps its column's endpoint, which is all the linked groups here need.
package net.p3pp3rf1y.sophisticatedstorage.block;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraftforge.fluids.*;
import net.p3pp3rf1y.sophisticatedcore.api.*;
public class MovingTankContents {
	public static ItemStack snapshot(TankBlockEntity primary) { return primary.stack.copy(); }
	public static ItemStack slice(ItemStack full, int start, int height) {
		ItemStack slice = full.copy();
		CompoundTag tag = slice.getOrCreateTag();
		FluidStack fluid = TankItemContents.fluid(tag);
		int segmentCapacity = TankItemContents.block(full).capacityPerSegment;
		tag.putInt("height", height);
		tag.put("fluid", new FluidStack(fluid.fluid(), Math.max(0, Math.min(fluid.amount() - start * segmentCapacity, height * segmentCapacity))));
		return slice;
	}
	public static void commitLinkedSlice(ServerLevel level, ItemStack slice) {}
	public static ItemStack snapshotContents(ItemStack snapshot, IStorageWrapper storage) {
		storage.getFluidHandler().ifPresent(handler -> snapshot.getOrCreateTag().put("fluid", handler.getFluidInTank(0)));
		return snapshot;
	}
}
