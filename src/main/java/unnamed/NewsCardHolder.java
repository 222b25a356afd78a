/*
 * Shows any Card as a title over a cover sized from the screen width, and reports clicks to a
 * CardClickListener with onCardClick followed by onCardDetail. It repeats ImageOnlyCardHolder's
 * binding except for the image size.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

@NBSInstrumented
public class NewsCardHolder extends CardViewHolderBase implements View.OnClickListener {
    /**
     * Fixed at class initialization; with screenWidth 1080 the width is 389 and the height
     * (int)(389 × 1.13) = 439.
     */
    private static final int imageWidth = (int)(0.361f * screenWidth);
    private static final int imageHeight = (int)(imageWidth * 1.13f);

    private DiscoveryCommonTitle titleView;
    private YdRatioImageView imageView;

    private Card card;

    protected CardClickListener listener;

    public NewsCardHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.commonTitle);
        imageView = findViewById(R.id.ivImage);

        setCoverWidth(imageWidth);
        imageView.setLengthWidthRatio(1.13f);
    }

    public void bind(CardWrapper cardWrapper2, int position, CardClickListener listener) {
        // A null wrapper keeps the previous card, position and listener; the wrapped card must be
        // a Card or null, or the cast throws ClassCastException.
        if (cardWrapper2 == null) return;

        this.cardWrapper = cardWrapper2;
        this.listener = listener;
        this.position = position;

        card = (Card) this.cardWrapper.card;

        String title = card!=null?card.title:"";
        titleView.setTitle(title);

        // Only a ContentCard with at least one image URL supplies an image; any other card,
        // including null, loads a null URL at the same size.
        if (card instanceof ContentCard && ((ContentCard) card).imageUrls != null && !((ContentCard) card).imageUrls.isEmpty()) {
            CardUiHelper.loadImage(imageView, ((ContentCard) card).imageUrls.get(0), imageWidth, imageHeight);
        } else {
            CardUiHelper.loadImage(imageView, null, imageWidth, imageHeight);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null){
            listener.onCardClick(card, position);
            listener.onCardDetail(card);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
