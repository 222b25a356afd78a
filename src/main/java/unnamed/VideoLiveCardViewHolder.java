/*
 * Binds a portrait live-video card with title, duration, play count, play icon and cover. The
 * constructor sizes the root to 9:16 at a width chosen so 2.5 cards fit across the screen.
 * bindData fills the text and image, and onClick passes the tap to the card handler and reports
 * it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialKuaishouVideoCardView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

@NBSInstrumented
public class VideoLiveCardViewHolder extends BaseNewsCardHolder {
    private YdImageView playButton;
    private YdTextView titleText;
    private YdTextView labelText;
    private YdTextView watchNumText;
    private YdRelativeLayout rootLayout;
    /**
     * initViews replaces this from the screen width before any use.
     */
    private int imageWidth = DensityUtils.dp2px(45.0F);

    public VideoLiveCardViewHolder(View v) {
        super(v);
        initViews();
    }

    private void initViews() {
        int totalMargin = horizontalMargin + ThemeSpecialKuaishouVideoCardView.itemSpacing;
        // Screen width minus margins, divided by 2.5 and truncated: a 1080 px screen with 80 px of
        // margins gives 1000 / 2.5 = 400 px.
        imageWidth = (int) ((screenWidth - totalMargin) * 1.0 / 2.5);
        // tvTitle resolves through the ad module's R, while the other views use the news module's
        // R.
        titleText = (YdTextView) itemView.findViewById(R.id.tvTitle);
        labelText = (YdTextView) itemView.findViewById(com.wellatro.news.R.id.tvLabel);
        playButton = (YdImageView) itemView.findViewById(com.wellatro.news.R.id.video_play_button);
        watchNumText = (YdTextView) itemView.findViewById(com.wellatro.news.R.id.tvWatchNum);
        rootLayout = (YdRelativeLayout) itemView.findViewById(com.wellatro.news.R.id.rlRoot);
        adjustRootLayout();
    }

    // The root keeps a 9:16 portrait ratio
    private void adjustRootLayout() {
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.width = imageWidth;
        // A width of 400 gives 400 / 9 * 16 = 711.1, truncated to 711 px.
        layoutParams.height = (int) (imageWidth / 9.0f * 16);
        rootLayout.setLayoutParams(layoutParams);
    }

    public void bindData(CardWrapper<Card> item, int position, CardClickHandler o) {
        bind(item, position, (BaseCardPresenter) o);
        Card card = item.card;

        titleText.setText(TextFormatUtils.format(card.title));

        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) card;
            String label = TextFormatter.formatDuration(videoLiveCard.videoDuration);
            labelText.setText(label);
            labelText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
            // The play count shows as a plain number. For non-video cards the label and count go
            // INVISIBLE and keep their space.
            watchNumText.setText(videoLiveCard.playTimes + "");
            watchNumText.setVisibility(View.VISIBLE);
        } else {
            labelText.setVisibility(View.INVISIBLE);
            watchNumText.setVisibility(View.INVISIBLE);
        }
        bindPlayIcon(card, playButton);
        // Same 4:7 request as elsewhere: a width of 400 asks for a height of 700.
        loadImage(imageView, card.image, imageWidth, (int) (imageWidth / 4.0f * 7));
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (clickHandler instanceof CardClickHandler) {
            ((CardClickHandler) clickHandler).onItemClick(itemView.getContext(), position);
            new UserActionReporter.ActionBuilder(2502)
                    .setCard(210)
                    .setImpressionId(cardItem.card.impId)
                    .setWord(((CardClickHandler) clickHandler).getInfo().mDisplayInfo.targetName)
                    .setDocId(((Card) cardItem.card).id)
                    .send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
