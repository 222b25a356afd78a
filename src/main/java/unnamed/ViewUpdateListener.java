/*
 * Callback that passes one View to be updated.
 */
package unnamed;

import android.view.View;

public interface ViewUpdateListener {
    void onViewUpdate(View view);
}
