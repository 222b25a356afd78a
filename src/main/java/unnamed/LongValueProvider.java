package unnamed;

/**
 * Provider type under which the application registers its long value source.
 */
public abstract class LongValueProvider extends BaseProvider {

    public LongValueProvider() {
        super(null);
    }
}
