// Stand-in for Minecraft.
package net.minecraft.world.item;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.block.*;
public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null);
	public static final Codec<ItemStack> CODEC = Codec.of(stack -> {
		CompoundTag tag = new CompoundTag();
		tag.put("id", stack.item);
		tag.put("Count", stack.count);
		tag.put("tag", stack.tag);
		return tag.copy();
	}, value -> {
		CompoundTag tag = ((CompoundTag) value).copy();
		ItemStack stack = new ItemStack((Item) tag.get("id"));
		stack.count = (int) tag.get("Count");
		stack.tag = (CompoundTag) tag.get("tag");
		return stack;
	});
	private Item item;
	private int count = 1;
	private CompoundTag tag;
	public ItemStack(Item item) { this.item = item; }
	public ItemStack(Block block) { this(block.asItem()); }
	public static boolean isSameItemSameTags(ItemStack first, ItemStack second) { return first.item == second.item && Objects.equals(first.tag, second.tag); }
	public boolean isEmpty() { return item == null || count <= 0; }
	/**
	 * An empty stack gives null here, whereas Minecraft returns the air item.
	 */
	public Item getItem() { return isEmpty() ? null : item; }
	public void shrink(int amount) { count -= amount; }
	public ItemStack copy() { return CODEC.decode(CODEC.encode(this)); }
	public Component getHoverName() { return Component.literal(String.valueOf(item)); }
	public CompoundTag getTag() { return tag; }
	public CompoundTag getOrCreateTag() { return tag == null ? tag = new CompoundTag() : tag; }
	public void setTag(CompoundTag tag) { this.tag = tag; }
}
