// Stand-in for the tank library; the world here has no transactional removal to suppress.
package net.p3pp3rf1y.sophisticatedstorage.block;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
public class TankBlockEntity extends BlockEntity {
	ItemStack stack;
	private BlockPos primaryPos;
	public ItemStack renderStack = ItemStack.EMPTY;
	public BlockPos renderOwnerPos;
	public TankBlockEntity(BlockPos pos, BlockState state) { super(pos, state); stack = new ItemStack(state.getBlock()); }
	public ItemStack getStack() { return stack; }
	public Optional<TankBlockEntity> getPrimary() { return Optional.ofNullable(primaryPos).map(pos -> (TankBlockEntity) level.getBlockEntity(pos)); }
	public void configureGroup(int height) {
		primaryPos = null;
		stack.getOrCreateTag().putInt("height", height);
		for (int i = 1; i < height; i++) { ((TankBlockEntity) level.getBlockEntity(getBlockPos().above(i))).primaryPos = getBlockPos(); }
	}
	public void restoreMovingStack(ItemStack slice) { stack = slice.copy(); configureGroup(TankItemContents.height(slice)); }
	public void suppressTransactionalRemoval() {}
	public void restoreMovingRenderStack(ItemStack ownerStack, BlockPos ownerPos) { renderStack = ownerStack.copy(); renderOwnerPos = ownerPos; }
}
