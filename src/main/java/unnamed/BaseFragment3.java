package unnamed;

import android.support.v4.app.Fragment;

public class BaseFragment3 extends Fragment {
}
