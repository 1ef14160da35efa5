/*
 * Carries tank columns through a contraption's assembly and disassembly. capture walks the
 * contraption's blocks, takes each column's primary once, snapshots the whole column and splits it
 * into runs of segments that move or stay. Runs that stay are restored in the world; moving runs
 * are returned keyed by the local position of their bottom segment. applyCaptured gives each
 * returned stack to its run's bottom storage, and bind links every mounted item and fluid storage
 * to the contraption and its key. disassemble first gathers the placed and dropped world positions
 * from every storage, then reslices each owner's snapshot into vertically adjacent placed runs,
 * dropping one slice for each removed segment.
 */
package net.p3pp3rf1y.sophisticatedstoragecreateintegration.storage;

import com.simibubi.create.content.contraptions.Contraption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.p3pp3rf1y.sophisticatedstorage.block.MovingTankContents;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.TankForm;
import net.p3pp3rf1y.sophisticatedstorage.block.TankItemContents;

/**
 * Moving-column lifecycle for mounted tanks: live columns are split into runs on capture, and on disassembly
 * each column is restored into its placed segments while slices of removed segments are dropped.
 */
public final class MountedTankLifecycle {
	private MountedTankLifecycle() {}

	/** Binds mounted tank storages to the contraption and their local positions. */
	public static void bind(Contraption contraption) {
		contraption.getStorage().getAllItemStorages().forEach((pos, storage) -> {
			if (storage instanceof MountedTankStorage tank) {
				tank.bind(contraption, pos);
			}
		});
		contraption.getStorage().getFluids().storages.forEach((pos, storage) -> {
			if (storage instanceof MountedTankFluidStorage tank) {
				tank.bind(contraption, pos);
			}
		});
	}

	/**
	 * Splits a connected live column into saved runs before any segment is suppressed. A mixed column therefore
	 * becomes ordinary captured and immovable tanks instead of one oversized moving owner.
	 */
	public static Map<BlockPos, ItemStack> capture(Contraption contraption, Level level, BlockPos initialPos) {
		// Client levels capture nothing.
		if (!(level instanceof ServerLevel serverLevel)) {
			return Map.of();
		}
		Map<BlockPos, ItemStack> captured = new HashMap<>();
		Set<BlockPos> visitedPrimaries = new HashSet<>();
		Map<BlockPos, StructureTemplate.StructureBlockInfo> shapeBlocks = contraption.getBlocks();
		// The loop runs over a copy of the keys, so rewrites made to the block map during capture
		// do not touch the collection being iterated.
		for (BlockPos localPos : new ArrayList<>(shapeBlocks.keySet())) {
			// localPos offset by initialPos is the world position. Positions already marked, which
			// after a capture includes every segment of that column, are skipped.
			if (!(level.getBlockEntity(localPos.offset(initialPos)) instanceof TankBlockEntity segment) || visitedPrimaries.contains(segment.getBlockPos())) {
				continue;
			}
			// A segment with no primary is treated as its own primary.
			TankBlockEntity primary = segment.getPrimary().orElse(segment);
			if (visitedPrimaries.add(primary.getBlockPos())) {
				captured.putAll(captureColumn(contraption, serverLevel, initialPos, primary, visitedPrimaries));
			}
		}
		return captured;
	}

	public static void applyCaptured(Contraption contraption, Map<BlockPos, ItemStack> captured) {
		captured.forEach((ownerPos, stack) -> {
			// Example: a stack of height 3 owned at (0,1,0) goes to the storage at (0,1,0), while
			// (0,2,0) and (0,3,0) get EMPTY with the same owner position.
			int height = TankItemContents.height(stack);
			for (int i = 0; i < height; i++) {
				BlockPos segmentPos = ownerPos.above(i);
				if (contraption.getStorage().getAllItemStorages().get(segmentPos) instanceof MountedTankStorage tank) {
					tank.assign(ownerPos, i == 0 ? stack : ItemStack.EMPTY);
				}
			}
		});
	}

	/** Restores each mounted column into its placed segments and drops the slices of removed ones. */
	public static void disassemble(Contraption contraption, Level level) {
		if (!(level instanceof ServerLevel serverLevel)) {
			return;
		}

		Map<BlockPos, BlockPos> placedSegments = new HashMap<>();
		Map<BlockPos, BlockPos> removedSegments = new HashMap<>();
		// Every storage's positions are gathered before any column is restored, because one
		// column's segments sit under different local keys.
		collectDisassemblyPositions(contraption, serverLevel, placedSegments, removedSegments);

		contraption.getStorage().getAllItemStorages().forEach((localPos, storage) -> {
			// Only a column's owner storage restores it, using a snapshot of the whole column.
			if (storage instanceof MountedTankStorage tank && tank.getOwnerPos().equals(localPos)) {
				restoreColumn(serverLevel, localPos, tank.snapshot(serverLevel), placedSegments, removedSegments);
			}
		});
	}

	private static Map<BlockPos, ItemStack> captureColumn(Contraption contraption, ServerLevel level, BlockPos initialPos, TankBlockEntity primary, Set<BlockPos> visitedPrimaries) {
		// The full snapshot and its height are taken before detachColumnSegments regroups every
		// segment to size 1.
		ItemStack full = MovingTankContents.snapshot(primary);
		int totalHeight = TankItemContents.height(full);
		List<TankBlockEntity> segments = detachColumnSegments(level, primary.getBlockPos(), totalHeight, visitedPrimaries);
		Map<BlockPos, ItemStack> result = new HashMap<>();
		Map<BlockPos, StructureTemplate.StructureBlockInfo> shapeBlocks = contraption.getBlocks();
		// Example: height 4 with offsets 0, 1 and 3 in the contraption and 2 not gives runs [0,2)
		// moving, [2,3) staying and [3,4) moving. Each run gets its own slice.
		for (int start = 0; start < totalHeight;) {
			BlockPos startPos = primary.getBlockPos().above(start);
			boolean moving = shapeBlocks.containsKey(startPos.subtract(initialPos));
			int end = start + 1;
			while (end < totalHeight && shapeBlocks.containsKey(primary.getBlockPos().above(end).subtract(initialPos)) == moving) {
				end++;
			}
			ItemStack slice = MovingTankContents.slice(full, start, end - start);
			MovingTankContents.commitLinkedSlice(level, slice);
			if (moving) {
				// Moving slices are keyed by the contraption-local position of the run's bottom
				// segment, which applyCaptured treats as the owner.
				result.put(startPos.subtract(initialPos), slice);
				prepareMovingRun(contraption, initialPos, segments.subList(start, end));
			} else {
				// A run that stays is restored into its bottom segment in the world.
				segments.get(start).restoreMovingStack(slice);
			}
			start = end;
		}
		return result;
	}

	private static List<TankBlockEntity> detachColumnSegments(ServerLevel level, BlockPos primaryPos, int totalHeight, Set<BlockPos> visitedPrimaries) {
		List<TankBlockEntity> segments = new ArrayList<>();
		for (int i = 0; i < totalHeight; i++) {
			BlockPos pos = primaryPos.above(i);
			// Every position up to the column height must hold a tank entity. Each one is marked
			// visited, so capture skips the column's other segments.
			segments.add((TankBlockEntity) level.getBlockEntity(pos));
			visitedPrimaries.add(pos);
		}
		segments.forEach(segment -> segment.configureGroup(1));
		return segments;
	}

	private static void prepareMovingRun(Contraption contraption, BlockPos initialPos, List<TankBlockEntity> runSegments) {
		for (int i = 0; i < runSegments.size(); i++) {
			TankBlockEntity segment = runSegments.get(i);
			BlockPos localPos = segment.getBlockPos().subtract(initialPos);
			// The segment is marked to suppress transactional removal before its block leaves the
			// world.
			segment.suppressTransactionalRemoval();
			int sequence = i;
			// The contraption's block entry is rewritten with the FORM for index i of a run of
			// this size, so each moving run has its own shape. The block entity NBT is set to
			// null.
			contraption.getBlocks().computeIfPresent(localPos, (pos, info) -> new StructureTemplate.StructureBlockInfo(
					info.pos(), info.state().setValue(TankBlock.FORM, TankForm.at(sequence, runSegments.size())), null));
		}
	}

	private static void collectDisassemblyPositions(Contraption contraption, ServerLevel level, Map<BlockPos, BlockPos> placedSegments, Map<BlockPos, BlockPos> removedSegments) {
		contraption.getStorage().getAllItemStorages().forEach((localPos, storage) -> {
			if (!(storage instanceof MountedTankStorage tank)) {
				return;
			}
			// Dropped and placed world positions are recorded under the storage's local key. A
			// placed tank is regrouped to size 1 at once.
			BlockPos dropped = tank.takeDroppedPos();
			if (dropped != null) {
				removedSegments.put(localPos, dropped);
			}
			BlockPos placed = tank.takePlacedPos();
			if (placed != null) {
				placedSegments.put(localPos, placed);
				((TankBlockEntity) level.getBlockEntity(placed)).configureGroup(1);
			}
		});
	}

	private static void restoreColumn(ServerLevel level, BlockPos localPos, ItemStack full, Map<BlockPos, BlockPos> placedSegments, Map<BlockPos, BlockPos> removedSegments) {
		int totalHeight = TankItemContents.height(full);
		for (int start = 0; start < totalHeight;) {
			// Each column offset is mapped to its placed world position. An unplaced offset drops
			// a one-segment slice if it has a removed position, and is skipped if it has neither.
			BlockPos startPos = placedSegments.get(localPos.above(start));
			if (startPos == null) {
				dropColumnSegment(level, removedSegments.get(localPos.above(start)), full, start);
				start++;
				continue;
			}

			// The slice covering the run is restored into the run's lowest world block.
			PlacedTankRun run = findVerticalRun(placedSegments, localPos, startPos, start, totalHeight);
			ItemStack slice = MovingTankContents.slice(full, start, run.endExclusive() - start);
			MovingTankContents.commitLinkedSlice(level, slice);
			TankBlockEntity primary = (TankBlockEntity) level.getBlockEntity(run.bottom());
			primary.restoreMovingStack(slice);
			start = run.endExclusive();
		}
	}

	private static void dropColumnSegment(ServerLevel level, @Nullable BlockPos dropPos, ItemStack full, int offset) {
		if (dropPos == null) {
			return;
		}
		ItemStack slice = MovingTankContents.slice(full, offset, 1);
		MovingTankContents.commitLinkedSlice(level, slice);
		Block.popResource(level, dropPos, slice);
	}

	private static PlacedTankRun findVerticalRun(Map<BlockPos, BlockPos> placedSegments, BlockPos localPos, BlockPos startPos, int start, int totalHeight) {
		int end = start + 1;
		BlockPos bottom = startPos;
		BlockPos current = startPos;
		int expectedVerticalStep = 0;
		// The run grows while the next offset is placed in the same x and z, exactly one block
		// above or below the previous one, and in the same direction each step. Example: (5,10,5),
		// (5,9,5), (5,8,5) gives end 3 and bottom (5,8,5). If the third position were (5,10,5),
		// the +1 step breaks the -1 direction and end stays 2.
		while (end < totalHeight) {
			BlockPos next = placedSegments.get(localPos.above(end));
			if (next == null || next.getX() != startPos.getX() || next.getZ() != startPos.getZ() || Math.abs(next.getY() - current.getY()) != 1) {
				break;
			}
			int verticalStep = next.getY() - current.getY();
			if (expectedVerticalStep != 0 && expectedVerticalStep != verticalStep) {
				break;
			}
			expectedVerticalStep = verticalStep;
			if (next.getY() < bottom.getY()) {
				bottom = next;
			}
			current = next;
			end++;
		}
		return new PlacedTankRun(end, bottom);
	}

	/**
	 * endExclusive is the first column offset outside the run, and bottom is the run's lowest
	 * world position.
	 */
	private record PlacedTankRun(int endExclusive, BlockPos bottom) {}
}
