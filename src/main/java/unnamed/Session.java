package unnamed;

/**
 * What {@link ApiService#session} returns.
 */
public interface Session {}
