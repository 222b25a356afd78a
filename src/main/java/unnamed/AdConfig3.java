package unnamed;

/**
 * What {@link ApiService#} returns.
 */
public interface AdConfig3 {}
