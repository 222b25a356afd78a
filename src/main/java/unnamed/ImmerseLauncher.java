package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Opens the full-screen video page (VideoImmerseActivity) on a video card, a doc, a channel or a
 * topic. dataSource tells the page where its videos come from ("immerse_data_source": 2 a
 * channel, 3 a video card, 5 a doc, 6 a hot topic's docs); the setters add the extras the page
 * reads.
 */
public class ImmerseLauncher {

    private final Intent intent;

    public ImmerseLauncher(Context context, int dataSource) {
        intent = new Intent(context, VideoImmerseActivity.class);
        intent.putExtra("immerse_data_source", dataSource);
    }

    /** The defaults of a video page: a video, not opened on the comments or from the hot list. */
    public ImmerseLauncher useDefaults() {
        intent.putExtra("pageType", Card.PageType.Video);
        intent.putExtra("video_live", true);
        intent.putExtra("scroll_to_comment", false);
        intent.putExtra("fromhot", false);
        return this;
    }

    public ImmerseLauncher withDefaultConfig() {
        return useDefaults();
    }

    public ImmerseLauncher setDocId(String docId) {
        intent.putExtra("docid", docId);
        return this;
    }

    public ImmerseLauncher withDocId(String docId) {
        return setDocId(docId);
    }

    /** The channel whose videos are shown. */
    public ImmerseLauncher setChannelId(String channelId) {
        intent.putExtra("channelid", channelId);
        intent.putExtra("from_id", channelId);
        return this;
    }

    public ImmerseLauncher withChannel(String channelId) {
        return setChannelId(channelId);
    }

    /** The video shown first. */
    public ImmerseLauncher withCard(Card card) {
        intent.putExtra("card", card);
        if (card != null) {
            intent.putExtra("impid", card.impId);
            intent.putExtra("logmeta", card.log_meta);
        }
        return this;
    }

    /** The hot topic whose docs are shown. */
    public ImmerseLauncher withTopic(String topicId) {
        intent.putExtra("topic_id", topicId);
        return this;
    }

    public ImmerseLauncher withImpId(String impId) {
        intent.putExtra("impid", impId);
        return this;
    }

    /** Where the page was opened from: the list's source, channel and keyword. */
    public ImmerseLauncher setData(RefreshData data) {
        if (data != null) {
            intent.putExtra("source_type", data.sourceType);
            intent.putExtra("fromhot", data.isFromHot);
            if (data.channel != null) {
                intent.putExtra("channelid", data.channel.id);
            }
            intent.putExtra("keywords", data.keyword);
            intent.putExtra("wordId", data.keywordId);
        }
        return this;
    }

    public ImmerseLauncher build() {
        return this;
    }

    public Intent buildIntent() {
        return intent;
    }

    /** Opens the page from context, as a new task when context is not an activity. */
    public void launch(Context context) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void start(Context context) {
        launch(context);
    }
}
