package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The pages registered for app events while they start (the splash screens register in onCreate
 * and leave once their window has focus). A page registered twice is held once.
 */
public final class EventRegistry {

    private static final EventRegistry INSTANCE = new EventRegistry();

    private final Set<Object> subscribers = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

    private EventRegistry() {
    }

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
