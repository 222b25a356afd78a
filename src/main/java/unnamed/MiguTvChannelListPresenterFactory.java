package unnamed;

import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListRefreshPresenter;

/**
 * Builds a new presenter on each b() call. Nothing is cached between calls.
 */
public final class MiguTvChannelListPresenterFactory
    implements iby {
  private final ids<MiguTvChannelListRefreshPresenter> refreshPresenterProvider;

  private final ids<ChannelData> channelDataProvider;

  private final ids<MiguClassify> classifyProvider;

  public MiguTvChannelListPresenterFactory(ids<MiguTvChannelListRefreshPresenter> refreshPresenterProvider,
                                           ids<ChannelData> channelDataProvider,
                                           ids<MiguClassify> classifyProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.channelDataProvider = channelDataProvider;
    this.classifyProvider = classifyProvider;
  }

  @Override public Object b() {
    return createPresenter();
  }

  public MiguTvChannelListPresenter createPresenter() {
    return providePresenter(refreshPresenterProvider, channelDataProvider, classifyProvider);
  }

  /**
   * Channel data and classify are set after construction, so the presenter's constructor cannot
   * use them yet. The refresh presenter is the only constructor argument.
   */
  public static MiguTvChannelListPresenter providePresenter(ids<MiguTvChannelListRefreshPresenter> refreshPresenterProvider,
                                                            ids<ChannelData> channelDataProvider,
                                                            ids<MiguClassify> classifyProvider) {
    MiguTvChannelListPresenter sMiguTvChannelListPresenter =
        new MiguTvChannelListPresenter(refreshPresenterProvider.b());
    MiguTvChannelListPresenterInjector.injectChannelData(sMiguTvChannelListPresenter,
        channelDataProvider.b());
    MiguTvChannelListPresenterInjector.injectClassify(sMiguTvChannelListPresenter,
        classifyProvider.b());
    return sMiguTvChannelListPresenter;
  }

  /**
   * Only stores the providers. No presenter is built until b() or createPresenter is called.
   */
  public static MiguTvChannelListPresenterFactory create(
      ids<MiguTvChannelListRefreshPresenter> refreshPresenterProvider,
      ids<ChannelData> channelDataProvider, ids<MiguClassify> classifyProvider) {
    return new MiguTvChannelListPresenterFactory(refreshPresenterProvider, channelDataProvider,
        classifyProvider);
  }
}
