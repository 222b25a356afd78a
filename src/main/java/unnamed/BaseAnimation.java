/*
 * Base for the burst and count animations: holds the particle list, the origin set by setOrigin
 * and the elapsed-time clock. Subclasses fill particles in start, and each later update call moves
 * every particle relative to the origin until the duration runs out.
 */
package unnamed;

import java.util.List;

/**
 * Shared timing for animations. Elapsed time adds up across update calls, and reset clears the
 * elapsed time and the running state.
 */
public abstract class BaseAnimation implements SuperLikeAnimation {
    /**
     * Set by the subclass's start; update iterates it, so start must run before the first update.
     */
    List<Particle> particles;
    long duration;
    private boolean running;
    private double elapsed;
    private int startX;
    private int startY;
    private AnimationEndListener endListener;

    public BaseAnimation(long duration) {
        this.duration = duration;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public List<Particle> update(long timeDelta) {
        elapsed += timeDelta;
        // Example: with duration 400 and 16 ms steps, the 25th call reaches 400 and ends the run;
        // that call and every later one before reset call the end listener again and leave
        // particle positions unchanged.
        if (elapsed >= duration) {
            running = false;
            if (endListener != null) {
                endListener.onEnd(this);
            }
        } else {
            running = true;
            for (Particle p : particles) {
                p.update(startX, startY, elapsed);
            }
        }
        return particles;
    }

    @Override
    public void setEndListener(AnimationEndListener l) {
        endListener = l;
    }

    @Override
    public void reset() {
        elapsed = 0f;
        running = false;
    }

    protected void setOrigin(int x, int y) {
        startX = x;
        startY = y;
    }

    @Override
    public boolean isRepeating() {
        return false;
    }

    protected abstract List<Particle> createParticles(int x, int y, BitmapSources.BitmapSource source);
}
