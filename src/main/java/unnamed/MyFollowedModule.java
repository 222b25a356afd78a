package unnamed;

import android.content.Context;

/**
 * What the followed list is built from: the page's context and the token of the user whose list
 * it shows.
 */
public class MyFollowedModule {
    private final Context context;
    private final String utk;

    public MyFollowedModule(Context context, String utk) {
        this.context = context;
        this.utk = utk;
    }

    public Context provideContext() {
        return context;
    }

    public String provideUserToken() {
        return utk;
    }
}
