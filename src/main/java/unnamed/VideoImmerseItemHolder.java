package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

/**
 * One video of the immersive video page: its cover (with the play mark; hidden while its video
 * plays over it) and title. A tap plays the item's video in its place; the list's first video
 * plays by itself when the list first shows it, if videos start by themselves or it is the video
 * the page was opened on.
 */
public class VideoImmerseItemHolder extends RecyclerView.ViewHolder {
    public final YdNetworkImageView coverView;
    private final TextView titleView;
    private VideoImmerseContract.OnItemActionListener itemListener;
    private VideoLiveCardAction cardActionListener;
    private Card card;
    /** Whether this is the list's first item, and whether this is the first bind of the list. */
    private boolean firstItem;
    private boolean firstBind;

    public VideoImmerseItemHolder(View itemView) {
        super(itemView);
        coverView = (YdNetworkImageView) itemView.findViewById(R.id.immerse_cover);
        titleView = (TextView) itemView.findViewById(R.id.immerse_title);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(false);
            }
        });
    }

    public void setItemListener(VideoImmerseContract.OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setCardActionListener(VideoLiveCardAction cardActionListener) {
        this.cardActionListener = cardActionListener;
    }

    public void bind(Card card, int position) {
        this.card = card;
        titleView.setText(card.title);
        coverView.setImageUrl(card.image, 5, false);
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public void setFirstBind(boolean firstBind) {
        this.firstBind = firstBind;
        if (firstItem && firstBind) {
            play(true);
        }
    }

    /**
     * Plays the item's video over its cover, which comes back when the video stops (it ends, or
     * another item plays); by itself (auto) only as VideoManager.autoPlay lets it.
     */
    private void play(boolean auto) {
        if (card == null || !(itemView.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) itemView.getContext();
        IVideoData data = VideoDataConverter.convert(card, auto);
        if (auto) {
            VideoManager.getInstance().autoPlay(activity, coverView, coverView, coverView.getWidth(), coverView.getHeight(), data);
        } else {
            VideoManager.getInstance().playOnClick(activity, coverView, coverView, coverView.getWidth(), coverView.getHeight(), data);
        }
    }
}
