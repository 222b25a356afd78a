package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Shared helpers of the card rows.
 */
public final class CardUiHelper {

    private CardUiHelper() {
    }

    /**
     * Loads the image at that size (px) from the image server; a whole "http" URL loads as it is.
     * A null or empty URL leaves the view's placeholder.
     */
    public static void loadImage(YdNetworkImageView imageView, String url, int width, int height) {
        if (imageView == null) {
            return;
        }
        imageView.setCustomizedImageSize(width, height);
        imageView.setImageUrl(url, YdNetworkImageView.SIZE_TYPE_CUSTOMIZED, url != null && url.startsWith("http"));
    }

    /**
     * Opens the document of that id.
     */
    public static void openArticle(Context context, String docId) {
        NewsActivity.launch(new NewsIntentBuilder(context).setDocId(docId).build());
    }

    /**
     * Opens the URL in the app's web page.
     */
    public static void openUrl(Context context, String url) {
        HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context).url(url));
    }

    /**
     * Opens the videos of the document full screen, starting with card when there is one.
     */
    public static void openFullScreenImmersive(Context context, String docId, Card card) {
        new ImmerseLauncher(context, 5).setDocId(docId).withCard(card).start(context);
    }

    /**
     * Opens the channel's page, on the given tab (null for the default one). Needs an activity.
     */
    public static void openChannel(Context context, Channel channel, String tabName) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (tabName == null) {
            ChannelNavigator.openChannelDefault((Activity) context, channel);
        } else {
            ChannelNavigator.openChannelByTab((Activity) context, channel, tabName);
        }
    }

    /**
     * Opens the page of the channel of that id.
     */
    public static void openChannelById(Context context, String channelId) {
        Channel channel = new Channel();
        channel.id = channelId;
        openChannel(context, channel, null);
    }
}
