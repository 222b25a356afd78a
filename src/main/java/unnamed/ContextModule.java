/*
 * Holds one Android Context and hands it back unchanged from getContext.
 */
package unnamed;

import android.content.Context;

public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
