package unnamed;

public class VideoContentFragment extends unnamed.BaseFragment2 {
}
