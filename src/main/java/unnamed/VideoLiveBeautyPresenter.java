/*
 * BeautyPresenter variant for VideoLiveCard items that opens the detail page through IntentBuilder
 * with argument 1, optionally scrolled to the comments. It reports card type 0 unless
 * getVideoLiveType is overridden. Its overrides cast the incoming card to VideoLiveCard, so any
 * other card type throws ClassCastException.
 */
package unnamed;

import android.widget.ImageView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class VideoLiveBeautyPresenter extends BeautyPresenter {

    public static VideoLiveBeautyPresenter create() {
        return new VideoLiveBeautyPresenter();
    }

    public VideoLiveBeautyPresenter() {
        // Replaces the base class's tag with an empty string.
        tag = "";
    }

    @Override
    protected int getCardType(Card card) {
        return getVideoLiveType((VideoLiveCard) card);
    }

    protected int getVideoLiveType(VideoLiveCard card) {
        return 0;
    }

    @Override
    public void openBeautyDetail(Card card, ImageView view) {
        openVideoLiveDetail((VideoLiveCard) card, view);
    }

    public void openVideoLiveDetail(VideoLiveCard card, ImageView view) {
        // A null card opens nothing, and the view is not used for a transition.
        if (card == null) {
            return;
        }
        new IntentBuilder(context, 1)
                .setCard(card)
                .start(context);
    }

    public void openVideoLiveComments(VideoLiveCard card, ImageView view) {
        if (card == null) {
            return;
        }
        new IntentBuilder(context, 1)
                .setCard(card)
                .setOpenComment(true)
                .start(context);
    }
}
