/*
 * Declares one hook for injecting dependencies into a VineActivity.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineDocActivityInjector {

  void injectActivity(VineActivity activity);
}
