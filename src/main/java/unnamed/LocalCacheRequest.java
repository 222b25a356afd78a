package unnamed;

import android.content.Context;

/**
 * The module of the ad list page: the page's context.
 */
public class LocalCacheRequest {
    private final Context context;

    public LocalCacheRequest(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }
}
