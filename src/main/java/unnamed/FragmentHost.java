/*
 * Exposes a fragment, an int mode, editable and showing state, and enter/leave hooks.
 */
package unnamed;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

public interface FragmentHost {
    BaseFragment getFragment();

    int getMode();

    boolean isEditable();

    boolean isShowing();

    void onEnter();

    void onLeave();
}
