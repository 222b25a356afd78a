package unnamed;

/**
 * Listens to a PagerFragmentAdapter; the adapters in use are given none.
 */
public interface PagerAdapterListener {
}
