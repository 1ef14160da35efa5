/*
 * Runs Example.main once before all tests and checks each reported step against expected values,
 * finding a step by the opening words of its label. Each expected list follows the order in which
 * report was given its values.
 */
package net.p3pp3rf1y.sophisticatedstoragecreateintegration;

import static example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.*;
import net.p3pp3rf1y.sophisticatedstorage.block.*;
import org.junit.jupiter.api.*;

class MountedTankJobsTest {
	/**
	 * Runs main once for the whole class, so every test reads the same REPORT.
	 */
	@BeforeAll
	static void runExample() {
		main(new String[0]);
	}

	/**
	 * Takes the first label starting with step, in report order. A missing step throws
	 * NoSuchElementException, and step becomes the failure message.
	 */
	static void assertStep(String step, Object... expected) {
		assertEquals(Arrays.asList(expected), REPORT.entrySet().stream().filter(entry -> entry.getKey().startsWith(step)).findFirst().orElseThrow().getValue(), step);
	}

	@Test
	void aTankBlockMountsAsAMountedTankWhenItHasItsBlockEntity() {
		assertStep("registered", "MountedTankStorageType", "Type", true, true, "MountedTankStorage", null);
	}

	@Test
	void assemblySplitsAPartlyMovingColumnIntoRuns() {
		// Owner of segment 1 is ZERO; 4500 mB over runs of 2, 2 and 1 blocks gives 2000, 2000 and
		// 500.
		assertStep("assembled", ZERO, "2 high, 2000 mB", "2 high, 2000 mB", "1 high, 500 mB", TankForm.TOP, Map.of());
	}

	@Test
	void disassemblyRestoresPlacedRunsIntoTheirLowestBlocksAndDropsTheRest() {
		// 3500 mB gives 2000 to the run placed at y=10, 1000 to the dropped block and 500 to y=20.
		assertStep("4 high", "2 high, 2000 mB", "1 high, 1000 mB", "1 high, 500 mB");
	}

	@Test
	void destroyingALinkedContraptionDetachesItsEndpoint() {
		assertStep("destroyed", false);
	}

	@Test
	void theTransformerMirrorsThenTurnsAboutYAndResetsTheForm() {
		assertStep("north", "EAST SINGLE", "SOUTH SINGLE", "NORTH SINGLE");
	}

	@Test
	void fluidUsersReachOnlyTheOwnersTankWhichALockFilters() {
		// Capacity 2000, nothing into segment 1 or as lava, 1500 drained and 1500 fitted back;
		// after the lock, 1600 drained and no lava taken.
		assertStep("fluid user", 2000, 0, 0, 1500, 1500);
		assertStep("tool locks", true, 1600, 0);
	}

	@Test
	void clicksOnAnySegmentGoToTheOwnerUnlessPacked() {
		assertStep("empty bucket", true, WATER.getBucket(), 1000);
		assertStep("wrong tier", true, TANK, true, BIG_TANK, 4000);
		assertStep("two upgrades", true, false);
		assertStep("packed", false, false);
	}

	@Test
	void aPlainClickOpensTheMenuOnBothSidesWhileInReach() {
		assertStep("plain click", "MountedTankScreen", Optional.empty(), true, true);
		assertStep("out of reach", false);
	}

	@Test
	void aLinkedTanksMenuBindsTheGroupsStorageOnTheClient() {
		assertStep("linked", Optional.of(LinkedStorageEndpointRole.PRIMARY), 1500);
	}

	@Test
	void tickingRendersTheOwnersStackOnEveryClientSegment() {
		assertStep("ticked", 1500, ZERO);
	}

	@Test
	void aTankIsCleanAfterASyncAndDirtyAfterAChange() {
		assertStep("synced", false, true);
		assertStep("stack sent alone", 1500);
	}

	@Test
	void aSavedContraptionReadsBackEqual() {
		// 1600 when read on the server, 1500 when copied outside the read context, capacity 0
		// until bound.
		assertStep("saved", true, ZERO, 1600, 1500, 0);
		assertStep("bound", 1600);
	}
}
