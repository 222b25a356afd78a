package unnamed;

/**
 * The discovery center's "discover" tab: the themes to discover.
 */
public class DiscoverFeedFragment extends BaseFragment2 {

    public static DiscoverFeedFragment newInstance() {
        return new DiscoverFeedFragment();
    }

    /**
     * The discovery center was hidden or shown again: this tab follows it.
     */
    public void dispatchVisibility(boolean hidden) {
        onHiddenChanged(hidden);
    }
}
