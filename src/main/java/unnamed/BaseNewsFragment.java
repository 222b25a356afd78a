package unnamed;

/**
 * Base of the fragments shown inside a news page (the video player of a video page).
 */
public class BaseNewsFragment extends BaseFragment2 {
}
