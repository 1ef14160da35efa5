// Stand-in for the contraption library.
package com.simibubi.create.api.contraption.transformable;
import com.simibubi.create.content.contraptions.*;
import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
public class ContraptionTransformableRegistry {
	public static final Map<Block, TransformableBlock> REGISTRY = new HashMap<>();
	public interface TransformableBlock {
		BlockState transform(BlockState state, StructureTransform transform);
	}
}
