package unnamed;

import android.support.v4.app.Fragment;

/**
 * A screen whose back key goes first to the fragment shown in it.
 */
public interface BackHandler {
    void setSelectedFragment(Fragment fragment);
}
