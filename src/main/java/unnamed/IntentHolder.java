package unnamed;

import android.content.Intent;

/**
 * The wrapper of intent
 */
public class IntentHolder {

    /**
     * Public and mutable, so holders can swap the wrapped intent after construction.
     */
    public Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
