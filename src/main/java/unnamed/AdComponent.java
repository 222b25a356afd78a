package unnamed;

/**
 * What {@link ApiService#adComponent} returns.
 */
public interface AdComponent {}
