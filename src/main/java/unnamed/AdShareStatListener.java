/*
 * Reports an ad share to AdImpressionTracker when a share starts. The ad card and landing URL are
 * read once from the WebAdShareDataAdapter at construction. A report is sent only when the card is
 * non-null and the medium given to the constructor is one of the listed media. The count sent is
 * the share channel string for that medium, parsed as an integer. The success, failure and cancel
 * callbacks do nothing.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.share2.WebAdShareDataAdapter;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.share2.YdSocialMedia;

public class AdShareStatListener implements ShareCallback {

    private final YdSocialMedia media;
    private final AdvertisementCard card;
    private final String url;

    public AdShareStatListener(@NonNull YdSocialMedia media, @NonNull WebAdShareDataAdapter adapter) {
        this.media = media;
        this.card = adapter.getCard();
        this.url = adapter.getUrl();
    }

    @Override
    public void onStart(YdSocialMedia media) {
        if (card != null) {
            // Switches on the medium captured at construction, not on the onStart argument. Any
            // medium outside the listed cases reaches default and is not reported.
            switch (this.media) {
                case SINA_WEIBO:
                case WEIXIN:
                case MAIL:
                case SMS:
                case PENGYOUQUAN:
                case QQ:
                case QZONE:
                case YOUDAO:
                case COPY_TO_CLIPBOARD:
                    AdImpressionTracker.reportShare(card, System.currentTimeMillis(), url, parseShareCount());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSuccess(YdSocialMedia media, @Nullable String text) {

    }

    @Override
    public void onFailure(YdSocialMedia media, int errorCode, @Nullable String errorMessage) {

    }

    @Override
    public void onCancel(YdSocialMedia media) {

    }

    /**
     * Returns the channel string parsed as an int, or 0 when the string is empty or not numeric.
     * Catching Throwable means a parse failure never escapes into onStart.
     */
    private int parseShareCount() {
        String shareCount = ShareUtil.getShareChannel(media);
        if (!TextUtils.isEmpty(shareCount)) {
            try {
                return Integer.parseInt(shareCount);
            } catch (Throwable ignore) {
            }
        }

        return 0;
    }
}
