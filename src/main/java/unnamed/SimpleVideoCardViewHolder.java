/*
 * Binds a video card with a title, a duration label, a play icon and a cover image. The duration
 * comes from VideoLiveCard; other card types hide the label but keep its space.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class SimpleVideoCardViewHolder extends BaseNewsCardHolder {
    private YdImageView playButton;
    private YdTextView titleText;
    private YdTextView labelText;
    private int imageWidth;

    protected SimpleVideoCardViewHolder(View v) {
        super(v);
        // The views of VideoLiveCardViewHolder's layout, found the same way.
        titleText = (YdTextView) itemView.findViewById(R.id.tvTitle);
        labelText = (YdTextView) itemView.findViewById(R.id.tvLabel);
        playButton = (YdImageView) itemView.findViewById(R.id.video_play_button);
    }

    /**
     * The base bind runs first with the handler cast to BaseCardPresenter, so o must be a
     * BaseCardPresenter too.
     */
    public void bindData(CardWrapper<Card> item, int position, CardClickHandler o) {
        bind(item, position, (BaseCardPresenter) o);
        Card card = item.card;

        titleText.setText(card.title);

        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) card;
            // An empty duration string removes the label with GONE, while non-video cards use
            // INVISIBLE and keep the space.
            String label = TextFormatter.formatDuration(videoLiveCard.videoDuration);
            labelText.setText(label);
            labelText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        } else {
            labelText.setVisibility(View.INVISIBLE);
        }
        bindPlayIcon(card, playButton);
        // Requests the image at a 4:7 width-to-height ratio, so a width of 400 gives a height of
        // 700.
        loadImage(imageView, card.image, imageWidth, (int) (imageWidth / 4.0f * 7));
    }
}
