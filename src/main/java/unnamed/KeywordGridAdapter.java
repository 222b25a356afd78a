/*
 * Card list adapter that tells a grid layout how many spans each card takes, so that selected live
 * video cards can share a row.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class KeywordGridAdapter extends CardListAdapter2 implements SpanSizeProvider {

    public KeywordGridAdapter(AdCardPresenter adCardPresenter, CardExposureListener listener) {
        super(adCardPresenter, listener);

    }

    // Live video cards with display type 25 and display mode 3 take one span, other cards the full row
    @Override
    public int getSpanSize(int position) {
        // A position outside the item list, such as -1, gets one span. In a two-span grid, a
        // VideoLiveCard with display type 25 and mode 2 returns 2 and fills the row.
        if (position >= 0 && position < items.size()) {
            Card card = items.get(position);
            if (card instanceof VideoLiveCard) {
                if (card.displayType == 25) {
                    VideoLiveCard videoLiveCard = (VideoLiveCard) card;
                    if (videoLiveCard.mDisplayMode == 3) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            }
            return 2;
        } else {
            return 1;
        }
    }
}
