package unnamed;

/**
 * The discovery center's "my discover" tab: the themes the user follows.
 */
public class MyDiscoverFragment extends BaseFragment2 {

    public static MyDiscoverFragment newInstance() {
        return new MyDiscoverFragment();
    }
}
