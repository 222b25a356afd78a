package unnamed;

/**
 * What {@link ApiService#loadSession} returns.
 */
public interface Session {}
