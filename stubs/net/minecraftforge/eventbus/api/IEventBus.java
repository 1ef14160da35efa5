// Stand-in for Forge: a posted event reaches the listeners of its type; the others fail their cast.
package net.minecraftforge.eventbus.api;
import java.util.*;
import java.util.function.*;
public class IEventBus {
	private List<Consumer<Object>> listeners = new ArrayList<>();
	public <T> void addListener(Consumer<T> listener) { listeners.add((Consumer<Object>) listener); }
	public void post(Object event) {
		for (Consumer<Object> listener : listeners) {
			try {
				// A ClassCastException thrown from inside a listener of the matching type is
				// swallowed as well, which Forge would not hide.
				listener.accept(event);
			} catch (ClassCastException listenerOfAnotherEventType) {}
		}
	}
}
