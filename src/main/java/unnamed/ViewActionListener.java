/*
 * Callback that passes the View an action happened on.
 */
package unnamed;

import android.view.View;

public interface ViewActionListener {
    void onViewAction(View view);
}
