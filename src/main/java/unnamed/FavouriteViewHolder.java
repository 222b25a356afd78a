/*
 * Fills a list row with one album's cover, title, subscriber count and subscribe label, and sends
 * taps on the subscribe button to the hosting fragment's bottom bar, as its favorite button would.
 * Views are found once in the constructor, and bindCard refills them on every bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;

/**
 * The album row of an audio content page: the album's cover, title and subscriber count, and a
 * subscribe button that runs the page's favorite action (the bottom bar's favorite button).
 */
public class FavouriteViewHolder extends RecyclerView.ViewHolder {
    private final YdNetworkImageView coverView;
    private final TextView titleView;
    private final TextView subscribeCountView;
    private final TextView subscribeButton;

    /**
     * Only the click listener holds the fragment, and it looks up the bottom bar on each tap
     * rather than storing it here.
     */
    public FavouriteViewHolder(final ContentBaseFragment<?> fragment, View itemView) {
        super(itemView);
        coverView = (YdNetworkImageView) itemView.findViewById(R.id.album_cover);
        titleView = (TextView) itemView.findViewById(R.id.album_title);
        subscribeCountView = (TextView) itemView.findViewById(R.id.album_subscribe_count);
        subscribeButton = (TextView) itemView.findViewById(R.id.album_subscribe_btn);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getBottomBar().onFavoriteClicked(v);
            }
        });
    }

    public void bindCard(XimaAudioCard card) {
        coverView.setImageUrl(card.getAlbumImage(), 4, false);
        titleView.setText(card.getAlbumTitle());
        subscribeCountView.setText(itemView.getContext().getString(R.string.xima_album_subscribe_count,
                card.getAlbumSubscribeCount()));
        // The label follows card.isLike at bind time. A tap does not change it here; only a later
        // bind does.
        subscribeButton.setText(card.isLike ? R.string.booked : R.string.book);
    }
}
