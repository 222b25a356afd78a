package unnamed;

import android.content.Context;

/**
 * Acts on an ad (reports it, opens it).
 */
public interface AdActionHandler {
    void handle(Context context);

    void onAction();
}
