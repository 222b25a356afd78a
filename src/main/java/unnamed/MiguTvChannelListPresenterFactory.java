/*
 * Dagger factory for the channel list presenter. Each call pulls a refresh presenter from its
 * provider and passes it to the constructor. It then sets channel data and classify through the
 * field injector, taking values from their providers. create only stores the three providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListRefreshPresenter;

/**
 * Builds a new presenter on each get() call. Nothing is cached between calls.
 */
public final class MiguTvChannelListPresenterFactory
    implements Factory {
  /**
   * Source of the refresh presenter given to each new presenter's constructor.
   */
  private final Provider<MiguTvChannelListRefreshPresenter> refreshPresenterProvider;

  /**
   * Channel data and classify are written after construction rather than passed to the
   * constructor.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<MiguClassify> classifyProvider;

  public MiguTvChannelListPresenterFactory(Provider<MiguTvChannelListRefreshPresenter> refreshPresenterProvider,
                                           Provider<ChannelData> channelDataProvider,
                                           Provider<MiguClassify> classifyProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.channelDataProvider = channelDataProvider;
    this.classifyProvider = classifyProvider;
  }

  @Override public Object get() {
    return createPresenter();
  }

  public MiguTvChannelListPresenter createPresenter() {
    return providePresenter(refreshPresenterProvider, channelDataProvider, classifyProvider);
  }

  /**
   * The constructor receives only the refresh presenter, and channelData and classify are written
   * afterwards, so the presenter has all three only when this method returns. Each provider's
   * get() runs once per presenter.
   */
  public static MiguTvChannelListPresenter providePresenter(Provider<MiguTvChannelListRefreshPresenter> refreshPresenterProvider,
                                                            Provider<ChannelData> channelDataProvider,
                                                            Provider<MiguClassify> classifyProvider) {
    MiguTvChannelListPresenter sMiguTvChannelListPresenter =
        new MiguTvChannelListPresenter(refreshPresenterProvider.get());
    MiguTvChannelListPresenterInjector.injectChannelData(sMiguTvChannelListPresenter,
        channelDataProvider.get());
    MiguTvChannelListPresenterInjector.injectClassify(sMiguTvChannelListPresenter,
        classifyProvider.get());
    return sMiguTvChannelListPresenter;
  }

  /**
   * Only stores the providers. No presenter is built until get() or createPresenter is called.
   */
  public static MiguTvChannelListPresenterFactory create(
      Provider<MiguTvChannelListRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider, Provider<MiguClassify> classifyProvider) {
    return new MiguTvChannelListPresenterFactory(refreshPresenterProvider, channelDataProvider,
        classifyProvider);
  }
}
