package unnamed;

/**
 * The long value source the application registers; it holds nothing to clear.
 */
public class SessionLongValue extends LongValueProvider {

    public void clear() {
    }
}
