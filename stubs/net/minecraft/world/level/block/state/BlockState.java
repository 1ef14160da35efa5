// Stand-in for Minecraft: values by property name; turning a state turns its direction values.
package net.minecraft.world.level.block.state;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
public record BlockState(Block block, Map<String, Object> values) {
	public Block getBlock() { return block; }
	public Object getValue(String property) { return values.get(property); }
	/**
	 * Accepts any property name and value, where Minecraft throws for a property the block does
	 * not have.
	 */
	public BlockState setValue(String property, Object value) {
		Map<String, Object> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}
	public BlockState rotate(Rotation rotation) { return turn(rotation::rotate); }
	public BlockState mirror(Mirror mirror) { return turn(mirror::mirror); }
	private BlockState turn(UnaryOperator<Direction> turn) {
		Map<String, Object> turned = new HashMap<>(values);
		turned.replaceAll((property, value) -> value instanceof Direction direction ? turn.apply(direction) : value);
		return new BlockState(block, turned);
	}
}
