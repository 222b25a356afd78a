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

    /**
     * The value saved under key in the provider's store, or defaultValue.
     */
    protected String readString(String key, String defaultValue) {
        return AppContext.getContext().getSharedPreferences(name, android.content.Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    protected void saveString(String key, String value) {
        AppContext.getContext().getSharedPreferences(name, android.content.Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
