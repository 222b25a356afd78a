/*
 * Contract for pooled like animations: start builds particles at a point, update advances them per
 * frame.
 */
package unnamed;

import java.util.List;

public interface SuperLikeAnimation {
    int getType();

    List<Particle> update(long timeDelta);

    void start(int x, int y, BitmapSources.BitmapSource source, int score);

    void setEndListener(AnimationEndListener listener);

    boolean isRunning();

    boolean isRepeating();

    void reset();
}
