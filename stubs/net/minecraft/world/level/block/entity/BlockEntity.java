// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class BlockEntity {
	protected Level level;
	private BlockPos pos;
	private BlockState state;
	public BlockEntity(BlockPos pos, BlockState state) { this.pos = pos; this.state = state; }
	public void setLevel(Level level) { this.level = level; }
	public BlockPos getBlockPos() { return pos; }
	public BlockState getBlockState() { return state; }
}
