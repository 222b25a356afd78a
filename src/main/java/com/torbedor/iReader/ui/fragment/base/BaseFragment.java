package com.torbedor.iReader.ui.fragment.base;

import android.support.v4.app.Fragment;

/**
 * Base of the reader's fragments, the ones a FragmentHost hosts.
 */
public class BaseFragment extends Fragment {
}
