// Stand-in for the contraption library.
package com.simibubi.create.content.contraptions.behaviour;
import com.simibubi.create.content.contraptions.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public class MovementContext {
	public Level world;
	public Contraption contraption;
	public BlockPos localPos;
	public Vec3 position;
	public MovementContext(Level world, Contraption contraption, BlockPos localPos, Vec3 position) {
		this.world = world; this.contraption = contraption; this.localPos = localPos; this.position = position;
	}
}
