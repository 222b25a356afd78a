/*
 * Pools burst and count animations so callers reuse objects instead of allocating one per like.
 * obtain looks first for an active repeating animation of the requested type, then an idle one,
 * and creates a new one only while fewer than maxCount have been made. The caller must pass the
 * result to addActive itself. recycle moves an animation from the active list to the idle list and
 * tells the EmptyListener when nothing is active.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AnimationPool {
    private final List<SuperLikeAnimation> activeAnimations;
    private final List<SuperLikeAnimation> idleAnimations;
    private final int maxCount;
    private final int countPerSpawn;
    /**
     * Counts every animation created and never goes down, so at most maxCount exist across both
     * lists; once that is reached, obtain returns null when nothing can be reused.
     */
    private int createdCount;
    private EmptyListener listener;

    public AnimationPool(int maxCount, int countPerSpawn) {
        this.maxCount = maxCount;
        this.countPerSpawn = countPerSpawn;
        activeAnimations = new ArrayList<>(maxCount);
        idleAnimations = new ArrayList<>(maxCount);
    }

    public void setListener(EmptyListener listener) {
        this.listener = listener;
    }

    public boolean hasActive() {
        return !activeAnimations.isEmpty();
    }

    /**
     * Type 1 builds a BurstAnimation with countPerSpawn particles, and every other type builds a
     * CountAnimation, both with a 400 duration. Example with maxCount 2: two burst requests while
     * both bursts are still active create two, and a third returns null.
     */
    public SuperLikeAnimation obtain(int type) {
        SuperLikeAnimation animation = findActive(type);
        if (animation == null) {
            animation = findIdle(type);
            if (animation == null && createdCount < maxCount) {
                createdCount++;
                if (type == 1) {
                    animation = new BurstAnimation(countPerSpawn, 400);
                } else {
                    animation = new CountAnimation(400);
                }
            }
        }
        return animation;
    }

    public void addActive(SuperLikeAnimation animation) {
        // The contains check stops a repeating animation that obtain handed back while still
        // active from being listed twice.
        if (!activeAnimations.contains(animation)) {
            activeAnimations.add(animation);
        }
    }

    private SuperLikeAnimation findActive(int type) {
        // Only repeating animations qualify, which among these classes means CountAnimation, so a
        // count display already in the active list is handed back rather than a second one being
        // made.
        for (int i = activeAnimations.size() - 1; i >= 0; i--) {
            SuperLikeAnimation animation = activeAnimations.get(i);
            if (type == animation.getType() && animation.isRepeating()) {
                return animation;
            }
        }
        return null;
    }

    public void recycleAll() {
        // Walks backwards because recycle removes each element from this same list; the listener
        // fires when the last one is removed.
        for (int i = activeAnimations.size() - 1; i >= 0; i--) {
            SuperLikeAnimation animation = activeAnimations.get(i);
            recycle(animation);
            animation.reset();
        }
    }

    /**
     * setListener must have been called before the last active animation is recycled, since
     * onEmpty is invoked directly.
     */
    public void recycle(SuperLikeAnimation animation) {
        activeAnimations.remove(animation);
        idleAnimations.add(animation);
        if (!hasActive()) {
            listener.onEmpty();
        }
    }

    public List<SuperLikeAnimation> getActive() {
        // Returns the live list, so callers see later adds and removals.
        return activeAnimations;
    }

    private SuperLikeAnimation findIdle(int type) {
        for (int i = idleAnimations.size() - 1; i >= 0; i--) {
            SuperLikeAnimation animation = idleAnimations.get(i);
            if (type == animation.getType()) {
                // An idle match is taken out of the idle list so it cannot be handed out twice.
                return idleAnimations.remove(i);
            }
        }
        return null;
    }

    public interface EmptyListener {
        void onEmpty();
    }
}
