/*
 * Holds the Activity it is given so ad loaders can read it back through getActivity.
 */
package unnamed;

import android.app.Activity;

public class ActivityAdContext extends AdContextBase {

    private Activity activity;

    public ActivityAdContext(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
