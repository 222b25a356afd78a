/*
 * Runs the channel news-list server task as a one-shot Observable, then copies fields from the
 * returned task onto a Channel and a ChannelItem.Details. fetchNews builds the query from
 * NewsListRequestParams plus an offset and a count. It executes the task on subscribe, emits the
 * finished task once and then completes. The returned task doubles as the page: both apply methods
 * cast a PagedList<Card> back to ChannelNewsTask to read channel metadata and paging details from
 * it.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ChannelNewsListRequester {
    /**
     * First-page size; the requestNewsList overload without an offset asks for items 0 to 30.
     */
    private static final int ITEM_SIZE = 30;
    /**
     * Next-page size, package-visible for the repository's loadNextPage.
     */
    static final int ITEM_SIZE_PRE_PULL = 15;


    public Observable<ChannelNewsTask> requestNewsList(NewsListRequestParams params, int offset, int limit) {
        return fetchNews(params, offset, limit);
    }

    public Observable<ChannelNewsTask> requestNewsList(NewsListRequestParams params) {
        return fetchNews(params, 0, ITEM_SIZE);
    }

    private Observable<ChannelNewsTask> fetchNews(final NewsListRequestParams params, final int offset, final int itemSize) {
        // The ad request fires when the Observable is built, not on subscribe. It happens once per
        // call, even if the stream is never subscribed or is subscribed twice.
        TouTiaoFeedAdManager.getInstance().requestAds(null);
        return Observable.create(new ObservableOnSubscribe<ChannelNewsTask>() {
            @Override
            public void subscribe(final ObservableEmitter<ChannelNewsTask> newsTaskEntity) {
                // Each subscription makes and executes its own task. Results arriving after
                // dispose are dropped, and a cancel completes the stream with no item.
                ChannelNewsTask dataFetchTask = new ChannelNewsTask(new TaskCallback() {
                    @Override
                    public void onTaskComplete(BaseTask task) {
                        if (!newsTaskEntity.isDisposed()) {
                            newsTaskEntity.onNext((ChannelNewsTask) task);
                            newsTaskEntity.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!newsTaskEntity.isDisposed()) {
                            newsTaskEntity.onComplete();
                        }
                    }
                });
                // An empty channel apiUrl selects the default news-list path.
                String action = StringUtils.isEmpty(params.channel.apiUrl) ? "channel/news-list-for-channel" : params.channel.apiUrl;
                if (!StringUtils.isEmpty(params.sourceFrom)) {
                    dataFetchTask.addParam("sourceFrom", params.sourceFrom);
                }
                // cend is the offset plus the count, so offset 30 and count 15 give cstart "30"
                // and cend "45".
                dataFetchTask.addParam("cstart", String.valueOf(offset));
                dataFetchTask.addParam("cend", String.valueOf(offset + itemSize));
                dataFetchTask.addParam("infinite", "true");
                dataFetchTask.addParam("refresh", String.valueOf(params.refresh));
                // An empty channel id falls back to fromId.
                dataFetchTask.addParam("channel_id", StringUtils.isEmpty(params.channel.id) ? params.channel.fromId : params.channel.id);
                dataFetchTask.addParam("group_fromid", params.groupFromId);
                dataFetchTask.addParam("ranker", params.ranker);
                dataFetchTask.addParam("switch_local", String.valueOf(params.isLocalSwitch));
                dataFetchTask.addParam("force_docid", params.forceDocId);
                dataFetchTask.addParam("cursor_doc", params.cursorDocId);
                // before is sent only for a positive pageOffset; 0 or a negative value leaves it
                // out.
                if (params.pageOffset > 0) {
                    dataFetchTask.addParam("before", String.valueOf(params.pageOffset));
                }
                dataFetchTask.addParam("last_docid", params.lastDocId);
                dataFetchTask.addParam("channel_fake", params.channelFake);
                if (!TextUtils.isEmpty(params.mode)) {
                    dataFetchTask.addParam("mode", params.mode);
                }
                if (!TextUtils.isEmpty(params.searchContext)) {
                    dataFetchTask.addParam("search_context", params.searchContext);
                }
                // lastDate 0, the builder default, is not sent.
                if (params.lastDate > 0) {
                    dataFetchTask.addParam("last_date", String.valueOf(params.lastDate));
                }
                if (!TextUtils.isEmpty(params.cursorTag)) {
                    dataFetchTask.addParam("cursor_tag", params.cursorTag);
                }
                if (params.poiReset) {
                    dataFetchTask.addParam("poi_reset", "true");
                }
                // incremental is sent only as "false"; the default true adds nothing.
                if (!params.incremental) {
                    dataFetchTask.addParam("incremental", "false");
                }
                if (!TextUtils.isEmpty(params.themeType)) {
                    dataFetchTask.addParam("theme_type", params.themeType);
                }
                dataFetchTask.addParam("every_day_history", String.valueOf(params.isCacheOnly));
                dataFetchTask.addParam("cpv", ChameleonResourceManager.getInstance().getVersion());
                dataFetchTask.addParam("apiv", "024800");
                dataFetchTask.setUrl(action);
                dataFetchTask.execute();
            }
        });
    }

    public void applyChannelInfo(PagedList<Card> result, Channel channel) {
        if (null == result) {
            return;
        }

        // The cast runs before the channel null check, so a result that is not a ChannelNewsTask
        // throws ClassCastException even when channel is null.
        ChannelNewsTask news = (ChannelNewsTask) result;
        if (null == channel) {
            return;
        }

        // These four fields are copied unconditionally, so null or empty values from the task
        // overwrite the channel's. Type and name change only when the task has a non-empty value.
        channel.image = news.getImage();
        channel.wemediaHeaderBgImg = news.getWemediaHeaderBgImg();
        channel.wemediaHeaderBgColor = news.getWemediaHeaderBgColor();
        channel.disableSubscribe = news.isDisableSubscribe();
        String type = news.getType();
        if (!StringUtils.isEmpty(type)) {
            channel.type = type;
        }

        String channelName = news.getName();
        if (!StringUtils.isEmpty(channelName) && !StringUtils.isEqual(channel.name, channelName)) {
            channel.name = channelName;
        }
    }

    public void applyDetails(PagedList<Card> result, Channel channel, ChannelItem.Details builder) {
        if (null == result) {
            return;
        }
        // A null result or builder leaves the builder untouched. Otherwise cards, total, cursor,
        // hasMore and a ChannelInfo wrapping owner info, the channel and theme info are all set.
        ChannelNewsTask news = (ChannelNewsTask) result;
        if (null == builder) {
            return;
        }

        builder.cards = news.getCards();
        builder.total = news.getTotal();

        FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder infoBuilder = new FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder();
        infoBuilder.setChannelOwnerInfo(news.getThemeOwnerInfo());
        infoBuilder.setChannel(channel);
        infoBuilder.setChannelThemeInfo(news.getChannelThemeInfo());

        builder.channelInfo = infoBuilder.build();
        builder.cursor = news.getCursor();
        builder.hasMore = news.isHasMore();
    }
}
