package unnamed;

import android.support.v4.app.Fragment;

/**
 * The test channel page's list fragment; its presenter uses it as lifecycle owner and context.
 */
public class NewsListFragment extends Fragment {
}
