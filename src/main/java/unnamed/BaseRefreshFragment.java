package unnamed;

public class BaseRefreshFragment<T> extends unnamed.BaseFragment2 {
}
