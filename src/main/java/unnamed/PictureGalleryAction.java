/*
 * Opens a news item in picture-gallery mode. handle builds a News from the payload and configures
 * a NewsIntentBuilder with the gallery page type, no video-live mode and no scrolling to comments.
 * When refresh data was bound, it also adds the source, channel and keyword values. It then
 * launches NewsActivity and sets a slide-in transition on the host Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class PictureGalleryAction implements ActionHandler<PictureGalleryAction.NewsData> {

    private Context context;
    private RefreshData refreshData;

    @Override
    public void handle(ActionRequest<NewsData> request) {
        if (request != null) {
            NewsData data = request.getData();

            News news = new News();
            news.id = news.docid = data.id;
            news.cType = data.cType;
            news.log_meta = data.logMeta;
            news.pageId = data.pageId;
            news.impId = data.impId;

            NewsIntentBuilder builder = new NewsIntentBuilder(context).setCard(news)
                    .setVideoLive(false)
                    .setScrollToComment(false)
                    .setPageType(Card.PageType.PictureGallery)
                    .applyExtras();
            // bind stores refresh data as given, so it may be null; when it is present, its
            // channel must be non-null, because the channel's id is read directly.
            if (refreshData != null) {
                builder.setSourceType(refreshData.sourceType)
                        .setChannelId(refreshData.channel.id)
                        .setKeywords(refreshData.keyword)
                        .setWordId(refreshData.keywordId);
            }

            // applyExtras is called a second time here, after the refresh-data setters. The
            // transition that follows is applied immediately after the launch, as Android
            // requires, and it needs the context to be an Activity.
            NewsActivity.launch(builder.applyExtras());
            ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        this.context = context;
        this.refreshData = refreshData;
    }

    public static class NewsData implements ActionData {
        public String id;
        public String cType;
        public String logMeta;
        public String pageId;
        public String impId;
    }
}
