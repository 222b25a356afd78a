/*
 * Shows one immersive-list video through a large video card view, which is also the holder's item
 * view. The holder exposes that card's video image as the cover, forwards the card action listener
 * straight to the card view, and on bind passes the card together with the hot-refresh flag from
 * the RefreshData set earlier.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithLargeImageCardView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * A video of the immersive video list shown as a large video card (not immersive mode); its cover
 * is hidden while its video plays over it.
 */
public class VideoLiveHolder extends RecyclerView.ViewHolder {
    public final View coverView;
    private final VideoLiveWithLargeImageCardView cardView;
    private VideoImmerseContract.OnItemActionListener itemListener;
    private RefreshData refreshData;

    public VideoLiveHolder(VideoLiveWithLargeImageCardView cardView) {
        super(cardView);
        this.cardView = cardView;
        // The cover is taken from the card view once, at construction, and exposed so the player
        // can cover and uncover it.
        this.coverView = cardView.getVideoImageView();
    }

    public void setItemListener(VideoImmerseContract.OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
    }

    public void setCardActionListener(VideoLiveCardAction cardActionListener) {
        // Not stored here: the card view itself holds the listener.
        cardView.setVideoCardViewActionHelper(cardActionListener);
    }

    /**
     * setRefreshData must come first for the hot flag to count; without RefreshData the card binds
     * as not from hot.
     */
    public void bind(Card card, int position) {
        // A fresh item wrapper on every bind, holding only the card.
        ListViewItemData item = new ListViewItemData();
        item.card = card;
        cardView.setItemData(item, position, false, 0, refreshData != null && refreshData.isFromHot);
    }
}
