/*
 * Declares a single method that fills in the members of the VineActivity passed to it.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityMembersInjector {

  void injectMembers(VineActivity vineActivity);
}
