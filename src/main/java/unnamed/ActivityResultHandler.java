package unnamed;

import android.content.Intent;

/**
 * Handler interface for activity results during login flows.
 *
 */
public interface ActivityResultHandler {

    /**
     * Called when an activity result is received.
     */
    void onResult(Intent data);

    /**
     * Called when the activity is dismissed.
     */
    void onDismiss();
}
