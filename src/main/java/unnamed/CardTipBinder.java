package unnamed;

/**
 * Implementations receive the NewsContentFragment they bind against.
 */
public interface CardTipBinder {

    void bind(NewsContentFragment related);
}
