/*
 * Supplies the vine screen's presenters and use cases from a shared ChannelLoader and schedulers,
 * and builds a fresh object on every call. It also derives, from the launching intent's extras,
 * the refresh data that the main presenter needs. The constructor must run first, because
 * provideVinePresenter uses the view, refresh data, play card id and source it captures. When no
 * refresh data results, that method returns an empty presenter instead.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Scheduler;

public class ChannelVineModule {

  private final VineContract.View2 view;
  private RefreshData refreshData;
  private int fromSource;
  private String playCardId;

  public ChannelVineModule(VineContract.View2 view, Intent intent) {
    this.view = view;
    // A null intent leaves every value at its default: refresh data null, source 0, and from id
    // and play card id as empty strings. With an intent that lacks a string extra, getStringExtra
    // yields null instead.
    refreshData = intent != null ? (RefreshData) intent.getSerializableExtra("vine_refresh_data") : null;
    fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
    String fromId = intent != null ? intent.getStringExtra("vine_from_id") : "";
    playCardId = intent != null ? intent.getStringExtra("vine_play_card_id") : "";
    PushMeta pushMeta = intent != null ? (PushMeta) intent.getSerializableExtra("push_meta") : null;
    // Explicit refresh data wins. Only when it is absent is a channel built from the from id,
    // which serves as both its fromId and its id and carries the push metadata.
    if (refreshData == null && !StringUtils.isEmpty(fromId)) {
      Channel channel = new Channel();
      channel.fromId = fromId;
      channel.id = fromId;
      ChannelData channelData = ChannelData.newBuilder()
              .setChannel(channel)
              .setGroupId("g181")
              .setPushMeta(pushMeta)
              .build();

      refreshData = RefreshData.fromChannelData(channelData);
    }
  }

  public CardFinder provideVineTracker() {
    return new CardFinder();
  }

  public BaseCardFeedPresenter provideVineListPresenter(ChannelLoader loader, Scheduler ioScheduler, Scheduler mainScheduler) {
    return new BaseCardFeedPresenter(loader, ioScheduler, mainScheduler);
  }

  public StoreDrainUseCase provideVinePraiseRequest(ChannelLoader loader, Scheduler ioScheduler) {
    // The one scheduler fills both scheduler slots, so this use case does all its work on the io
    // scheduler.
    return new StoreDrainUseCase(loader, ioScheduler, ioScheduler);
  }

  public StoreResetUseCase provideVineRelatedRequest(ChannelLoader loader, Scheduler ioScheduler) {
    return new StoreResetUseCase(loader, ioScheduler, ioScheduler);
  }

  public BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult> provideVineRefresher(ChannelLoader loader, Scheduler ioScheduler, Scheduler mainScheduler) {
    return new BaseRefreshPresenter<>(loader, ioScheduler, mainScheduler);
  }

  public BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> provideVineLoader(ChannelLoader loader, Scheduler ioScheduler, Scheduler mainScheduler) {
    return new BaseLoadPresenter<>(loader, ioScheduler, mainScheduler);
  }

  public VineContract.Presenter provideVinePresenter(BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> loadRequest,
                                                     BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult> refreshRequest,
                                                     StoreResetUseCase relatedRequest, StoreDrainUseCase praiseRequest, BaseCardFeedPresenter listPresenter) {
    // Without a view or refresh data the real presenter cannot be built, so the presenter from
    // VinePresenters.empty() is returned instead.
    return (view == null || refreshData == null)
            ? VinePresenters.empty()
            : new VinePresenterImpl2(view, refreshData, playCardId, loadRequest, refreshRequest, fromSource, relatedRequest, praiseRequest, listPresenter);
  }
}
