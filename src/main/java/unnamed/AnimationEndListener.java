/*
 * Callback that BaseAnimation.update calls once elapsed time reaches the duration.
 */
package unnamed;

public interface AnimationEndListener {
    void onEnd(SuperLikeAnimation animation);
}
