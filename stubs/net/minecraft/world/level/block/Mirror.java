// Stand-in for Minecraft: north and south have even ordinals, east and west odd ones.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
public enum Mirror {
	/**
	 * Lacks Minecraft's NONE value.
	 */
	LEFT_RIGHT, FRONT_BACK;
	public Direction mirror(Direction direction) {
		return (this == LEFT_RIGHT) == (direction.ordinal() % 2 == 0) ? Direction.values()[(direction.ordinal() + 2) % 4] : direction;
	}
}
