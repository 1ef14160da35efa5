// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.api;
import java.util.*;
import net.minecraftforge.fluids.capability.*;
import net.minecraftforge.items.*;
import net.p3pp3rf1y.sophisticatedcore.util.*;
public interface IStorageWrapper {
	Optional<IFluidHandler> getFluidHandler();
	IItemHandlerModifiable getUpgradeHandler();
	default IItemHandlerModifiable getInventoryForInputOutput() { return NoopStorageWrapper.INSTANCE; }
}
