package unnamed;

public class BaseChannelFragment extends unnamed.BaseFragment2 {
}
