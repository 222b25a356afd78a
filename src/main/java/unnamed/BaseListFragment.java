package unnamed;

public abstract class BaseListFragment<T> extends BaseFragment2 {
}
