/*
 * Writes channelData and classify straight into a MiguTvChannelListPresenter's fields. The
 * presenter factory calls both right after constructing the presenter.
 */
package unnamed;

import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;

public final class MiguTvChannelListPresenterInjector {
  public static void injectChannelData(MiguTvChannelListPresenter instance,
                                       ChannelData channelData) {
    instance.channelData = channelData;
  }

  public static void injectClassify(MiguTvChannelListPresenter instance,
                             MiguClassify classify) {
    instance.classify = classify;
  }
}
