package unnamed;

/**
 * Implementations receive the NewsContentFragment they bind against.
 */
public interface NewsRelatedComponent {

    void bind(NewsContentFragment related);
}
