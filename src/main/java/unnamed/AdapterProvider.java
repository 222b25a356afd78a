package unnamed;

/**
 * A page fragment that shows its list through an adapter, which its activity may watch.
 */
public interface AdapterProvider {
    /**
     * @return the list's adapter, or null before the list is set up
     */
    AdapterInterface getAdapter();
}
