// Stand-in for Minecraft.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
public enum Mirror {
	NONE, LEFT_RIGHT, FRONT_BACK;
	public Direction mirror(Direction direction) {
		// North and south have even ordinals, east and west odd ones.
		boolean swapped = this != NONE && (this == LEFT_RIGHT) == (direction.ordinal() % 2 == 0);
		return swapped ? direction.getClockWise().getClockWise() : direction;
	}
}
