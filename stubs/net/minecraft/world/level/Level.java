// Stand-in for Minecraft.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
public class Level {
	public boolean isClientSide;
	private Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private Map<Integer, Entity> entities = new HashMap<>();
	public Map<BlockPos, ItemStack> drops = new HashMap<>();
	public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
	public boolean isClientSide() { return isClientSide; }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public void setBlockEntity(BlockEntity blockEntity) { blockEntity.setLevel(this); blockEntities.put(blockEntity.getBlockPos(), blockEntity); }
	public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }
	public Entity getEntity(int id) { return entities.get(id); }
	/**
	 * Stores the entity by id and returns nothing; Minecraft's addFreshEntity returns whether the
	 * entity was added.
	 */
	public void addFreshEntity(Entity entity) { entities.put(entity.getId(), entity); }
}
