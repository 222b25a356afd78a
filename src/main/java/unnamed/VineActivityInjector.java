/*
 * Sets a VineActivity's listener field to the given presenter, an injection step.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public final class VineActivityInjector {
    public static void injectListener(VineActivity instance, VineContract.Presenter listener) {
        instance.listener = listener;
    }
}
