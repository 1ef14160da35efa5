// Stand-in for Minecraft.
package net.minecraft.world.entity;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public class Entity {
	private static int lastId;
	private int id = ++lastId;
	private Level level;
	private Vec3 position = Vec3.ZERO;
	public Entity(Level level) { this.level = level; }
	public Level level() { return level; }
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public Vec3 position() { return position; }
	public void setPos(Vec3 position) { this.position = position; }
	public BlockPos blockPosition() { return new BlockPos((int) Math.floor(position.x()), (int) Math.floor(position.y()), (int) Math.floor(position.z())); }
	public double distanceToSqr(Vec3 point) { return position.distanceToSqr(point); }
}
