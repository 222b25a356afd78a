package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

/**
 * One video of the immersive video page: its cover (hidden while its video plays over it) and
 * title.
 */
public class VideoImmerseItemHolder extends RecyclerView.ViewHolder {
    public final YdNetworkImageView coverView;
    private final TextView titleView;
    private VideoImmerseContract.OnItemActionListener itemListener;
    private VideoLiveCardAction cardActionListener;
    /** Whether this is the list's first item, and whether this is the first bind of the list. */
    private boolean firstItem;
    private boolean firstBind;

    public VideoImmerseItemHolder(View itemView) {
        super(itemView);
        coverView = (YdNetworkImageView) itemView.findViewById(R.id.immerse_cover);
        titleView = (TextView) itemView.findViewById(R.id.immerse_title);
    }

    public void setItemListener(VideoImmerseContract.OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setCardActionListener(VideoLiveCardAction cardActionListener) {
        this.cardActionListener = cardActionListener;
    }

    public void bind(Card card, int position) {
        titleView.setText(card.title);
        coverView.setImageUrl(card.image, 5, false);
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public void setFirstBind(boolean firstBind) {
        this.firstBind = firstBind;
    }
}
