// Stand-in for the contraption library.
package com.simibubi.create.content.contraptions;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;
import net.minecraft.world.phys.*;
public class AbstractContraptionEntity extends Entity {
	private Contraption contraption;
	public AbstractContraptionEntity(Level level, Contraption contraption) { super(level); this.contraption = contraption; contraption.entity = this; }
	public Contraption getContraption() { return contraption; }
	/**
	 * Only offsets by position; Create's version also rotates and interpolates by partialTicks.
	 */
	public Vec3 toGlobalVector(Vec3 localVec, float partialTicks) { return localVec.add(position()); }
	public void setBlock(BlockPos localPos, StructureTemplate.StructureBlockInfo newInfo) { contraption.getBlocks().put(localPos, newInfo); }
}
