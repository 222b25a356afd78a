package unnamed;

/**
 * Base of the providers registered in ServiceLocator. The name is the key of the store the
 * provider keeps its values under, or null when it keeps none.
 */
public abstract class BaseProvider {
    protected final String name;

    public BaseProvider(String name) {
        this.name = name;
    }

    /**
     * Releases what the provider holds.
     */
    public abstract void clear();
}
