/*
 * Declares one method that performs injection into a given VineActivity.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineProfileActivityInjector {
  void inject(VineActivity activity);
}
