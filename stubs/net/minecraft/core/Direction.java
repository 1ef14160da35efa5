// Stand-in for Minecraft: the horizontal directions, clockwise.
package net.minecraft.core;
public enum Direction {
	/**
	 * Lacks UP and DOWN and orders the rest clockwise, unlike Minecraft's six directions starting
	 * with DOWN.
	 */
	NORTH, EAST, SOUTH, WEST;
	public enum Axis { X, Y, Z }
}
