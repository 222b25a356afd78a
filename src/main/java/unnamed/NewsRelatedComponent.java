package unnamed;

/**
 * Implementations receive the NewsContentFragment they inject.
 */
public interface NewsRelatedComponent {

    void inject(NewsContentFragment fragment);
}
