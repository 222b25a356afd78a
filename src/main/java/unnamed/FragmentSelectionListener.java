package unnamed;

import android.support.v4.app.Fragment;

/**
 * An activity told which of its fragments the user is on.
 */
public interface FragmentSelectionListener {
    void setSelectedFragment(Fragment fragment);
}
