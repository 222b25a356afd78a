/*
 * Declares one operation that supplies dependencies to a VineActivity instance that already
 * exists.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityLegacyInjector {
    void injectMembers(VineActivity vineActivity);
}
