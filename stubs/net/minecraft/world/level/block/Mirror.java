// Stand-in for Minecraft: north and south have even ordinals, east and west odd ones.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
public enum Mirror {
	NONE, LEFT_RIGHT, FRONT_BACK;
	public Direction mirror(Direction direction) {
		boolean swapped = this != NONE && (this == LEFT_RIGHT) == (direction.ordinal() % 2 == 0);
		return swapped ? direction.getClockWise().getClockWise() : direction;
	}
}
