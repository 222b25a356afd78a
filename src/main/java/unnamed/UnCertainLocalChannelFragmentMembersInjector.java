/*
 * Assigns the presenter straight into the fragment's public field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

public final class UnCertainLocalChannelFragmentMembersInjector {
  public static void injectPresenter(
      UnCertainLocalChannelFragment instance, UnCertainLocalChannelPresenter presenter) {
    instance.presenter = presenter;
  }
}
