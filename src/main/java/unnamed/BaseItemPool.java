package unnamed;

/**
 * Base of the pools that keep reusable items of type T for the praise animation.
 */
public class BaseItemPool<T> {
}
