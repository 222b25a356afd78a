/*
 * Opens a video from a card action in one of three players, chosen from the request's display
 * mode, using a VideoLiveCard built from the request data. bind must run before handle, because
 * the players read the RefreshData stored in params for the source type, channel, keyword and
 * preset ID, and the two activity paths cast the context to Activity. Inside handle, the local
 * VideoParams variable hides the field, so the RefreshData field is reached there as this.params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class VideoActionHandler implements ActionHandler<VideoActionHandler.VideoParams> {

    private Context context;
    private RefreshData params;

    @Override
    public void handle(ActionRequest<VideoParams> request) {
        if (request != null) {
            VideoParams params = request.getData();
            VideoLiveCard card = new VideoLiveCard();
            // forceFetch is always set to true on the card, whatever the request carries.
            card.docid = card.id = params.docid;
            card.forceFetch = true;

            card.mediaType = params.mediaType;
            card.mSdkProvider = params.sdkProvider;

            String diplayMode = params.displayMode;
            // "full_screen_immersive" gives mode 3 and "immersive" gives mode 2. Anything else,
            // including null, gives mode 1, which the switch below sends to the news video page.
            if ("full_screen_immersive".equalsIgnoreCase(diplayMode)) {
                card.mDisplayMode = 3;
            } else if ("immersive".equalsIgnoreCase(diplayMode)) {
                card.mDisplayMode = 2;
            } else {
                card.mDisplayMode = 1;
            }

            // Must run after the card exists and before launch, so the chosen actionSrc travels
            // with the card.
            setReportSource(card);

            String fMode = params.finishMode;
            // Only "base" (0) and "share" (1) are mapped; any other value leaves the card's
            // default finishMode.
            if ("base".equalsIgnoreCase(fMode)) {
                card.finishMode = 0;
            } else if ("share".equalsIgnoreCase(fMode)) {
                card.finishMode = 1;
            }

            switch (card.mDisplayMode) {
                case 3:
                    // Full-screen immersive playback passes the RefreshData and the docid to
                    // ImmerseLauncher; the card built above is not passed on this path.
                    new ImmerseLauncher(context, 5)
                            .setData(this.params)
                            .setDocId(card.docid)
                            .start(context);
                    break;
                case 2:
                    openImmerseVideo(context, card);
                    break;
                default:
                    openNewsVideo(context, card);
                    break;
            }
        }
    }

    /**
     * Starts VideoImmerseActivity with the card and list context as extras. The channel ID is
     * included only when the RefreshData has a channel. overridePendingTransition(0, 0) turns off
     * the transition animation and needs an Activity context.
     */
    private void openImmerseVideo(Context context, VideoLiveCard card) {
        Intent intent = new Intent(context, VideoImmerseActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("pageType", Card.PageType.Video);
        intent.putExtra("fromhot", false);
        intent.putExtra("source_type", params.sourceType);

        if (params.channel != null) {
            intent.putExtra("channelid", params.channel.id);
        }

        intent.putExtra("keywords", params.keyword);
        intent.putExtra("wordId", params.keywordId);
        intent.putExtra("video_live", true);

        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Builds the news page intent from the card and the bound RefreshData, adding the channel ID
     * only when one exists, then launches without a transition animation.
     */
    private void openNewsVideo(Context context, VideoLiveCard card) {
        NewsIntentBuilder builder = new NewsIntentBuilder(context).setCard(card).setPageType(Card.PageType.Video).setFromHot(params.isFromHot)
                .setSourceType(params.sourceType).setKeywords(params.keyword).setWordId(params.keywordId).setVideoLive(true).setDeeplinkPresetId(params.presetId);
        if (params.channel != null) {
            builder.setChannelId(params.channel.id);
        }

        NewsActivity.launch(builder.applyExtras());
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Fill actionSrc if possible
     */
    private void setReportSource(VideoLiveCard card) {
        // A non-empty search keyword takes priority over the channel. With neither, actionSrc is
        // left as it was.
        if (!TextUtils.isEmpty(params.keyword)) {
            card.onlineReportData.actionSrc = "search_page";
        } else if (params.channel != null) {
            // Channel fromId "-999" is reported as topNewsListView; every other channel is
            // reported as newsListView.
            if ("-999".equals(params.channel.fromId)) {
                card.onlineReportData.actionSrc = "topNewsListView";
            } else {
                card.onlineReportData.actionSrc = "newsListView";
            }
        }
    }

    @Override
    public void bind(RefreshData data, Context context) {
        // Replaces a null RefreshData with an empty one, so the players and setReportSource can
        // read params without null checks.
        RefreshData refreshData = data == null ? RefreshData.emptyData("") : data;
        this.context = context;
        this.params = refreshData;
    }

    public static class VideoParams implements ActionData {
        public String docid;
        public int mediaType;
        public String sdkProvider;
        public boolean forceFetch;
        public String displayMode;
        public String finishMode;
        /** Whether the page opens over the preset recommend channel (deep links). */
        public boolean openInRecommend;
    }
}
