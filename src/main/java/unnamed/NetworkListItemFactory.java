package unnamed;

import android.content.Context;

/**
 * Item factory a list adapter uses for the items it loads over the network.
 */
public class NetworkListItemFactory {
    private final Context context;

    public NetworkListItemFactory(Context context) {
        this.context = context;
    }
}
