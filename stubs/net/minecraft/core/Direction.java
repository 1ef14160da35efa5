// Stand-in for Minecraft.
package net.minecraft.core;
public enum Direction {
	NORTH, EAST, SOUTH, WEST;
	public Direction getClockWise() { return values()[(ordinal() + 1) % 4]; }
	public enum Axis { X, Y, Z }
}
