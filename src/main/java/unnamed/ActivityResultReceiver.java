package unnamed;

import android.content.Intent;

/**
 * Receives the result of an activity its host started.
 */
public interface ActivityResultReceiver {
    /**
     * @return true when the result was handled here
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
