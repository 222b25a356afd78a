package unnamed;

/**
 * The internal test channel page's card lists: the feed cards and the OPPO cards (the ad cards go
 * through AdListComponent).
 */
public interface TestListComponent {

    void inject(NewsListFragment fragment);

    void inject(OppoListFragment fragment);
}
