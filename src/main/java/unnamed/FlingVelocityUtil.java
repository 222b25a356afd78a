/*
 * Clamps a fling velocity to the device's scaled maximum. ViewConfiguration is read on the first
 * call and its limits are cached in static fields for every later call, whatever context those
 * calls pass.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingVelocityUtil {
    private static int minFlingVelocity;
    private static int maxFlingVelocity;
    private static boolean initialized;

    public static int clampFlingVelocity(Context context, int velocity) {
        // Example with a cached maximum of 8000: -9000 returns -8000, and 5000 returns unchanged.
        if (!initialized) {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
            minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
            maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
            initialized = true;
        }
        // Limit the magnitude, keep the direction
        return Math.abs(velocity) > maxFlingVelocity ? Integer.signum(velocity) * maxFlingVelocity : velocity;
    }
}
