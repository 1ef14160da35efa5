// Stand-in for Forge: a filled bucket in hand pours 1000 mB in, an empty one takes 1000 mB out.
package net.minecraftforge.fluids;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.fluids.capability.*;
import static net.minecraftforge.fluids.capability.IFluidHandler.FluidAction.*;
public class FluidUtil {
	public static boolean interactWithFluidHandler(Player player, InteractionHand hand, IFluidHandler handler) {
		// Reads the main hand whatever hand is given and handles only buckets, unlike Forge, which
		// uses the given hand and any fluid container item.
		if (!(player.getMainHandItem().getItem() instanceof BucketItem bucket)) { return false; }
		boolean empty = bucket.getFluid() == Fluid.EMPTY;
		FluidStack moved = empty ? handler.drain(1000, SIMULATE) : new FluidStack(bucket.getFluid(), handler.fill(new FluidStack(bucket.getFluid(), 1000), SIMULATE));
		if (moved.amount() != 1000) { return false; }
		if (empty) { handler.drain(1000, EXECUTE); } else { handler.fill(moved, EXECUTE); }
		player.setItemInHand(hand, new ItemStack(empty ? moved.fluid().getBucket() : Fluid.EMPTY.getBucket()));
		return true;
	}
}
