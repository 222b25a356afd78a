package unnamed;

public class BaseRefreshPresenter2 {
}
