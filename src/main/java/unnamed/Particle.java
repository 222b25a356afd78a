/*
 * Drawable bitmap whose position and alpha update recomputes from elapsed time.
 */
package unnamed;

import android.graphics.Bitmap;

public interface Particle {
    float getX();

    float getY();

    int getAlpha();

    Bitmap getBitmap();

    void update(int startX, int startY, double elapsed);
}
