package unnamed;

import android.content.Context;

/**
 * Item factory a list adapter uses for the item shown when a network load failed.
 */
public class NetworkErrorItemFactory {
    private final Context context;

    public NetworkErrorItemFactory(Context context) {
        this.context = context;
    }
}
