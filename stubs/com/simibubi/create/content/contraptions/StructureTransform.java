// Stand-in for the contraption library.
package com.simibubi.create.content.contraptions;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
public class StructureTransform {
	public Direction.Axis rotationAxis;
	public Rotation rotation;
	public Mirror mirror;
	public StructureTransform(Direction.Axis rotationAxis, Rotation rotation, Mirror mirror) {
		this.rotationAxis = rotationAxis;
		this.rotation = rotation;
		this.mirror = mirror;
	}
}
