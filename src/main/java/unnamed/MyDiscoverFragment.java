package unnamed;

public class MyDiscoverFragment extends unnamed.BaseFragment2 {
}
