/*
 * Holds the Context given at construction for DaggerCategoryComponent; it is never reassigned.
 */
package unnamed;

import android.content.Context;

public class ContextModule2 {
    private Context context;

    public ContextModule2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

}
